/*
 * Holds per-game tuning and statistics. Bar length and friction start at their defaults, and
 * registered FloatModifiers advance on each OnUpdateHandler call. The best time at center and the
 * edge-survival count reach Config only through OnLevelFailed, and only when they beat the stored
 * value.
 */
package selmevo.turnblocks.Elements;

import selmevo.turnblocks.configuration.Config;
import selmevo.turnblocks.framework.FloatModifier;

import java.util.ArrayList;
import java.util.Random;

public class GamePlayState {
	Random random = new Random();
	ArrayList<FloatModifier> valueModifiers = new ArrayList<FloatModifier>();
	public final float DefaultBarLength = 1000;
	public final float DefaultBarFriction = .1f;

	public float BarLength;
	public float BarFriction;
	int surviveAtEdgeCount;
	float bestTimeAtCenter;

	public GamePlayState() {
		BarLength = DefaultBarLength;
		BarFriction = DefaultBarFriction;
		// The modifier list is still empty here, so this call does nothing.
		OnUpdateHandler(0);
	}
	
	public void AddFloatModifier(FloatModifier modifier) {
		valueModifiers.add(modifier);
	}

	public void OnUpdateHandler(float pSecondsElapsed) {
		for (FloatModifier modifier : valueModifiers) {
			modifier.OnUpdate(pSecondsElapsed);
		}
	}

	public void IncrementSurviveAtEdgeCountCount() {
		surviveAtEdgeCount++;
	}

	private void SubmitSurviveAtEdgeCount() {
		// The comparison is strictly greater, so a tie leaves the stored record unchanged.
		if (surviveAtEdgeCount > Config.GetInt("SurvivedAtEdge"))
			Config.SetInt("SurvivedAtEdge", surviveAtEdgeCount);
	}

	private void SubmitMaxTimeInCenter() {
		if (bestTimeAtCenter > Config.GetFloat("MaxTimeBallInCenter")) {
			Config.SetFloat("MaxTimeBallInCenter", bestTimeAtCenter);
		}
	}

	public void OnLevelFailed() {
		SubmitSurviveAtEdgeCount();
		SubmitMaxTimeInCenter();
	}

	public void SetTimeAtCenter(float time) {
		if (time > bestTimeAtCenter) {
			bestTimeAtCenter = time;
		}
	}

}
