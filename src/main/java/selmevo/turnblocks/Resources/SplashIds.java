/*
 * Asset names for the splash screen images and their pack file.
 */
package selmevo.turnblocks.Resources;

public interface SplashIds
{
    String Splash_Loading = "Loading.png";
    String Splash_LoadingDot = "LoadingDot.png";

    //Pack Files
    String[] PackXmlFiles = {"pack.xml"};
}
