package selmevo.turnblocks.Definitions;

/**
 * Progress of a level. The board's own phase is tracked in GameBoardState.
 */
public enum GameState {
    NotStarted, // scene is up bu the let the fail/win dissapear animation to finish
    Running,
    Resumed, // the player has pressed resume
    LevelSuccess,
    LevelFailed,
}
