package selmevo.turnblocks.Definitions;

/**
 * Phase of the board itself, kept apart from the level progress in GameState.
 */
public enum GameBoardState {
    RotatingAnimation, // The animation of rotating is playing
    Settling,  // the balls and other entities are moving or the game is waiting
    Settled,  // current game state is stable
    BallReorientation, // some of the balls ore orientation is wrong and are falling down
    GameEnd,
    Idle // just the physics is updating
}
