/*
 * Provides configuration values that can be updated from the web, with a saved copy and a bundled
 * default behind them. Load starts a background download, then fills the shared static Properties
 * from the copy saved in preferences, or from the bundled asset when there is none. When the
 * download later returns content, the saved copy is replaced and Properties is rebuilt from it on
 * the UI thread. Getters may therefore see new values after Load has returned. The typed getters
 * return 0 or an empty string when Properties is null or the key is absent.
 */
package selmevo.turnblocks.configuration;

import selmevo.turnblocks.Resources.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class WebConfigFileManager
{
    static Properties LoadWebConfigFile(String webConfigFileContent)
    {
        try
        {
            // Properties.load(InputStream) reads bytes as ISO 8859-1, so encoding with the same
            // charset lets characters in that range round-trip. Every Java platform supports this
            // charset, so the catch branch is not reached in practice.
            InputStream propertyFileStream =
                new ByteArrayInputStream( webConfigFileContent.getBytes("ISO-8859-1") );
            return LoadWebConfigFile(propertyFileStream);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Returns null on IOException; once that null is stored in Properties, every getter returns
     * its default.
     */
    static Properties LoadWebConfigFile(InputStream propertyFileStream)
    {
        try
        {
            Properties properties = new Properties();
            properties.load(propertyFileStream);

            return properties;
        }
        catch (IOException ex)
        {
        }
        return null;
    }

    static void LoadFromWebAsync()
    {
        WebFileReader reader = new WebFileReader()
        {
            @Override
            protected void onPostExecute(final String content)
            {
                // A null result keeps both the saved copy and the current properties as they are.
                if (content != null)
                {
                    // Run on UI thread to save result and reload properties
                    ResourceManager.Get().activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Saving first means the next Load starts from this downloaded
                            // content, even if no new download succeeds.
                            Config.SetString(Config.WebConfigFileCopy, content);

                            WebConfigFileManager.Properties = WebConfigFileManager.LoadWebConfigFile(content);
                            WebConfigFileManager.OnPropertiesFileUpdated();
                        }
                    });
                }
            }

        };

        String webFileBaseUrl = "https://googledrive.com/host/FOLDER_ID_PLACEHOLDER/";
        String configFileName = "WebConfigFileDefaults.properties";
        String fullPath = webFileBaseUrl + configFileName;

        reader.execute(fullPath);
    }

    public static void Load()
    {
        // Only starts the download; the values loaded below stay in place until its result, if
        // any, replaces them.
        LoadFromWebAsync();

        // Check if we have a web configuration file copy in shared preferences
        String webConfigFileContent = Config.GetString(Config.WebConfigFileCopy);

        // An empty saved copy counts as none, so the bundled defaults are used.
        if (webConfigFileContent != null && webConfigFileContent.length() > 0)
        {
            Properties = LoadWebConfigFile(webConfigFileContent);
        }
        else
        {
            try
            {
                final String assetFileLoc = "WebConfigFileDefaults.properties";
                InputStream propertyFileStream = ResourceManager.Get().activity
                    .getAssets().open(assetFileLoc);
                // If parsing fails this stores null, and the getters then return their defaults.
                Properties = LoadWebConfigFile(propertyFileStream);
                propertyFileStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        OnPropertiesFileUpdated();
    }

    static void OnPropertiesFileUpdated()
    {
    }

    public static Object GetObject(String propertyName)
    {
        if (Properties != null)
        {
            return Properties.get(propertyName);
        }
        return null;
    }

    public static float GetFloat(String propertyName)
    {
        Object valueObj = GetObject(propertyName);
        if (valueObj != null)
        {
            return Float.parseFloat((String) valueObj);
        }
        return 0.0f;
    }

    public static int GetInt32(String propertyName)
    {
        Object valueObj = GetObject(propertyName);
        if (valueObj != null)
        {
            // Text that is not an integer makes Integer.parseInt throw NumberFormatException; only
            // an absent key or a null Properties gives 0.
            return Integer.parseInt((String) valueObj);
        }
        return 0;
    }

    public static String GetString(String propertyName)
    {
        Object valueObj = GetObject(propertyName);
        if (valueObj != null)
        {
            return (String) valueObj;
        }
        return "";
    }


    /**
     * Shared by Load, the download callback and all getters. It is null until Load runs, and it
     * becomes null again if a file fails to parse.
     */
    static Properties Properties;

}
