/*
 * Sound effect identifiers with no fields or behavior. Numbered variants such as Gun1 to Gun3 or
 * DragBox1 to DragBox6 are separate constants, each picked by name.
 */
package selmevo.turnblocks.Definitions;

public enum SoundEffect {
    Click,
    HitSurface,
    Explode,
    LevelWin,
    LevelFail,
    Rotate,
    DragBox,
    InvalidDragBox,
    Rain,
    Lightning,
    Fire,
    Gun1,
    Gun2,
    Gun3,
    Ambient1,
    Dino1,
    Dino2,
    SpaceTalk1,
    SpaceTalk2,
    SpaceTalk3,
    SpaceTalk4,
    LooseStar1,
    LooseStar2,
    LooseStar3,
    DragBox1,
    DragBox2,
    DragBox3,
    DragBox4,
    DragBox5,
    DragBox6,
    Egypt3

}
