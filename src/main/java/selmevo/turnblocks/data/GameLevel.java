/*
 * Loads one puzzle level from a binary file into lists of blocks, balls, links and move steps.
 * CreateGameLevel opens the file from the app's assets or from an external storage path, depending
 * on BuildProperties.LevelFileSource, and passes a DataInputStream to Deserialize, which hands it
 * to each element's own Deserialize in file order. Read failures are reported through
 * AnalyticsManager and rethrown unchecked.
 */
package selmevo.turnblocks.data;

import selmevo.turnblocks.Definitions.BuildProperties;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.Analytics.AnalyticsManager;
import selmevo.turnblocks.Util.StringUtil;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;

public class GameLevel
{
    public int GridDimension;
    public ArrayList<Block> Blocks;
    public ArrayList<Ball> Balls;
    public ArrayList<BlockLink> BlockLinks;
    public ArrayList<MoveStep> MoveSteps;

    public GameLevel()
    {
        // Deserialize appends to these lists rather than replacing them.
        Blocks = new ArrayList<>();
        Balls = new ArrayList<>();
        BlockLinks = new ArrayList<>();
        MoveSteps = new ArrayList<>();
    }

    /**
     * Stream layout: grid dimension, then four count-prefixed sections in fixed order (blocks,
     * balls, links, move steps); each block entry starts with its type ordinal so the matching
     * subclass can read its own fields. A count of zero leaves that list empty.
     */
    public void Deserialize(DataInputStream reader) throws IOException
    {
        this.GridDimension = reader.readInt();

        int blockCount = reader.readInt();
        for (int i = 0; i < blockCount; ++i)
        {
            BlockType blockType = BlockType.FromInt(reader.readInt());
            Block block = Block.CreateBlock(blockType);
            block.Deserialize(reader);
            Blocks.add(block);
        }

        int ballCount = reader.readInt();
        for (int i = 0; i < ballCount; ++i)
        {
            Ball ball = new Ball();
            ball.Deserialize(reader);
            Balls.add(ball);
        }

        int blockLinkCount = reader.readInt();
        for (int i = 0; i < blockLinkCount; ++i)
        {
            BlockLink blockLink = new BlockLink();
            blockLink.Deserialize(reader);
            BlockLinks.add(blockLink);
        }

        int moveStepsCount = reader.readInt();
        for (int i = 0; i < moveStepsCount; ++i)
        {
            MoveStep moveStep = new MoveStep();
            moveStep.Deserialize(reader);
            MoveSteps.add(moveStep);
        }
    }

    public static GameLevel CreateGameLevel(int worldIndex, int levelIndex)
    {
        String levelFileName = "";
        try
        {
            InputStream openStream;
            // Any value other than "assets" reads from the external storage path.
            if (BuildProperties.LevelFileSource.compareTo("assets") == 0)
            {
                // The number patterns zero-pad the indices, so world 3, level 7 gives
                // levels/world03/007.lvl.
                levelFileName = StringUtil.Format("levels/world{0,number,00}/{1,number,000}.lvl", worldIndex, levelIndex);
                openStream = ResourceManager.Get().activity.getAssets().open(levelFileName);
            }
            else
            {
                levelFileName = StringUtil.Format("/sdcard/turnblocks/levels/world{0,number,00}/{1,number,000}.lvl", worldIndex, levelIndex);
                openStream = new FileInputStream(levelFileName);
            }

            DataInputStream reader = new DataInputStream(openStream);

            GameLevel result = new GameLevel();
            result.Deserialize(reader);

            openStream.close();
            return result;
        }
        catch (IOException ex)
        {
            // The message names the world, level and attempted path; it is reported, printed and
            // rethrown unchecked, so callers need no throws clause.
            String err = MessageFormat.format("W{0}L{1} loading error: {2} ", worldIndex, levelIndex, levelFileName) + ex.getMessage();
            AnalyticsManager.ReportError(err);
            ex.printStackTrace();
            throw new RuntimeException(err);
        }
    }
}
