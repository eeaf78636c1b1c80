/*
 * Snapshot of one ball: the grid row and column from the Ball data, plus position and clockwise
 * rotation from the BallEntity. Each half is copied by its own pair of methods, so a saved state
 * can be put back later.
 */
package selmevo.turnblocks.Definitions;

import selmevo.turnblocks.blocks.BallEntity;
import selmevo.turnblocks.data.Ball;

public class BallState {
    public int RowIndex;
    public int ColIndex;
    public float X;
    public float Y;
    public float AngleDegreesCW;

    public void CopyFromBall(Ball ball) {
        this.RowIndex = ball.RowIndex;
        this.ColIndex = ball.ColIndex;
    }

    public void CopyToBall(Ball ball) {
        ball.RowIndex = this.RowIndex;
        ball.ColIndex = this.ColIndex;
    }

    public void CopyFromBallEntity(BallEntity ballEntity) {
        this.X = ballEntity.getX();
        this.Y = ballEntity.getY();
        this.AngleDegreesCW = ballEntity.getRotation();
    }

    public void CopyToBallEntity(BallEntity ballEntity) {
        ballEntity.setX(this.X);
        ballEntity.setY(this.Y);
        ballEntity.setRotation(this.AngleDegreesCW);
        // Runs last so the physics update sees the restored position and rotation.
        ballEntity.UpdatePhysicsPosition();
    }
}
