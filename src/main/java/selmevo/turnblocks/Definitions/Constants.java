/*
 * Shared colors, plus layout and timing values. Each color is built once from 0–255 channel values
 * by CreateColor and reused as a single static instance.
 */
package selmevo.turnblocks.Definitions;

import org.andengine.util.adt.color.Color;

public class Constants {
	//Color Constants
	static Color CreateColor(int r, int g, int b)
	{
		// Scales each 0–255 channel to 0–1 by dividing by 255, so 255 gives 1.0 and 1 gives about
		// 0.004; alpha is left to the three-argument Color constructor.
		return new Color(r/255.0f , g/255.0f, b/255.0f
				);
	}
	/**
	 * Takes alpha first but passes it last to Color. For LighterAsh, 20 becomes an alpha of about
	 * 0.078, over channels of 240/255, which is about 0.94.
	 */
	static Color CreateColor(int a, int r, int g, int b)
	{
		return new Color(r/255.0f ,
				g/255.0f, b/255.0f, a/255.0f
				);
	}

	/**
	 * Each constant is one shared object, so anything that alters it alters every use of it.
	 */
	public static final Color White = CreateColor(255 , 254, 254
			);
	public static final Color LightBlue = CreateColor(1 , 201, 234
    );


	public static final Color LightRed = CreateColor(235,10, 67);
	public static final Color LightYellow = CreateColor(239,198, 74);
	public static final Color LightGreen = CreateColor(153,205, 101);
	public static final Color LightPurple = CreateColor(155,96, 168);


	public static final Color DarkAsh = CreateColor(78 , 79, 78
			);
	public static final Color Ash = CreateColor(188, 190, 192
	);
	public static final Color LighterAsh = CreateColor(20, 240, 240, 240
	);



	public static final Color Blue1 = CreateColor(41 , 38, 111
	);



	public static final Color Blue2 = CreateColor(158, 218, 230
	);

	public static final Color Blue3 = CreateColor(0, 163, 194
	);

	public static final Color GameLevelStatBarColor = CreateColor(188, 190, 192

	);


	public static final Color DragBoxValidColor = CreateColor(148 , 215, 99
	);
	public static final Color DragBoxInvalidColor = CreateColor(244 , 33, 55
	);
	public static final Color HintBoxColor = CreateColor(155,96, 168
	);



	public static final Color TutorialTitleColor = CreateColor(124 , 129, 136
	);
	public static final Color TutorialTextColor = CreateColor(78 , 79, 78
	);
	public static final Color CalloutTextColor = CreateColor(9 , 64, 92
	);


	public static final float LevelHeaderHeightScale = 0.35f;
	public static final float LevelButtonBarHeightScale = 0.35f;




	public static final float SceneTransitionDuration = 0.5f;
}
