/*
 * Writes two block records with DataOutputStream and reads them back through Block.CreateBlock and
 * Deserialize. The caller reads the type int first, so Deserialize starts at the row. A conveyor
 * reads one extra boolean after the common fields.
 */
package selmevo.turnblocks.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** Block records read as a level file lays them out: type, row, col, locked, colour, orientation. */
public class LevelRecordTest {

    @Test
    public void blocksReadInTurnWithTheConveyorFlag() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Type 2, row 3, col 4, locked, colour 1, orientation 3; as asserted below, these read as
        // Conveyor1x1, Color2 and D270.
        out.writeInt(2); out.writeInt(3); out.writeInt(4); out.writeBoolean(true); out.writeInt(1); out.writeInt(3);
        // The conveyor's extra flag, which reads into IsCCW.
        out.writeBoolean(true);
        // Type 8 reads as the rectangle, which has no field after its orientation value 1 (D90).
        out.writeInt(8); out.writeInt(0); out.writeInt(1); out.writeBoolean(false); out.writeInt(2); out.writeInt(1);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));

        Block conveyor = Block.CreateBlock(BlockType.FromInt(in.readInt()));
        conveyor.Deserialize(in);
        Block rectangle = Block.CreateBlock(BlockType.FromInt(in.readInt()));
        rectangle.Deserialize(in);

        assertEquals(BlockType.Conveyor1x1, conveyor.GetBlockType());
        assertEquals(3, conveyor.RowIndex);
        assertEquals(4, conveyor.ColIndex);
        assertTrue(conveyor.IsLocked);
        assertEquals(ColorCode.Color2, conveyor.ColorCode);
        assertEquals(BlockOrientation.D270, conveyor.BlockOrientation);
        assertTrue(((Conveyor1x1) conveyor).IsCCW);
        assertEquals(BlockType.Rectangle2x1, rectangle.GetBlockType());
        assertEquals(1, rectangle.ColIndex);
        assertEquals(BlockOrientation.D90, rectangle.BlockOrientation);
        // No bytes left over shows that each Deserialize read exactly its own record.
        assertEquals(0, in.available());
    }
}
