/*
 * Supplies a looping pulse-and-sway modifier for main-menu entities. Each half-second pass moves Y
 * scale from 0.85 up to 1.15 and back while X skew swings from 6 to -6. The next pass does the
 * same with the skew reversed, so one loop lasts one second.
 */
package selmevo.turnblocks.Effects;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.SkewModifier;

public class Modifiers {
	static public IEntityModifier getMainMenuModifier() {
		float tSpan = 0.5f;
		float skew = 6;
		float scaleMin = 0.85f;
		float scaleMax = 1.15f;
		
		return new LoopEntityModifier(
				new SequenceEntityModifier(
						new ParallelEntityModifier(
								new SequenceEntityModifier(
										new ScaleModifier(tSpan/2f, 1, 1, scaleMin, scaleMax),
										new ScaleModifier(tSpan/2f, 1, 1, scaleMax, scaleMin)
								),
								new SkewModifier(tSpan, skew, -skew, 0, 0)
						),
						new ParallelEntityModifier(
								new SequenceEntityModifier(
										new ScaleModifier(tSpan/2f, 1, 1, scaleMin, scaleMax),
										new ScaleModifier(tSpan/2f, 1, 1, scaleMax, scaleMin)
								),
								new SkewModifier(tSpan, -skew, skew, 0, 0)
						)
				)
		);
	}
}
