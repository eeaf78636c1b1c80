/*
 * Music track identifiers; MainActivity.onResume treats None as no track yet and starts MainMenu.
 */
package selmevo.turnblocks.Definitions;

public enum MusicTrack {
    None,
    MainMenu,
    World0,
    World1,
    World2,
    World3,
    World4,
}
