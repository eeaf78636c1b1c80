/*
 * A singleton that supplies the next tip to show. A ready video ad returns VideoAdReadyTip first.
 * Otherwise, tips queued at runtime come out in first-in order, and when the queue is empty the
 * fixed tip list is used in rotation. Queued tips are added on the engine's update thread through
 * a one-shot update handler. The constructor builds the fixed list and the per-mode GrowModeTip
 * and DieModeTip.
 */
package selmevo.turnblocks.Util.Tips;

import selmevo.turnblocks.Definitions.GameMode;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.Ads.AdManager;
import selmevo.turnblocks.framework.UpdateHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import org.andengine.opengl.texture.region.ITextureRegion;

public class TipManager {
	/**
	 * tips is the endless rotation, and tipQueue holds one-off tips that are shown once each and
	 * then dropped.
	 */
	ArrayList<TipData> tips=new ArrayList<TipData>();	
	Queue<TipData> tipQueue=new LinkedList<TipData>();
	
	public boolean IsLastPlayBestScore;
	/**
	 * These static tips are assigned when the constructor runs, so GrowModeTip and DieModeTip stay
	 * null until Get is first called.
	 */
	public static TipData GrowModeTip;
	public static TipData DieModeTip;
	public static TipData HighScoreShareTip;
	public static TipData VideoAdReadyTip;
	
	static TipManager instance;
	public static TipManager Get() {
		if (instance == null) {
			instance = new TipManager();
		}
		return instance;
	}
	private TipManager(){
		AddTip(TipAction.Tip, "Great!\nDo you know that\nby keeping the ball\nin the center\nyou can avoid\nit from falling ?");
		AddTip(TipAction.Tip,"Touch left to turn\nthe bar Left\n\nTouch right to turn\nthe bar Right");
		AddTip(TipAction.Tip, "Hungry for score?\nFill multiplier\nballs and collect\nthem all!");
		AddTip(TipAction.Tip,"Beware! Peraliyan\nis easy to play\nBut hard to master.");		
		AddTip(TipAction.Tip,"Do you know that\n'Peraliyan'\nmeans Roll over\nin Sinhala ?");
		AddTip(TipAction.Tip,"Larger the ball,\nlarger the score!");
		AddTip(TipAction.Tip,"Keep the bar\nstraight\nand the ball\nin the center");
		AddTip(TipAction.Tip,"Watch videos\nand unlock\nall game modes!");
		
		
		GrowModeTip=CreateTipData(TipAction.Tip, "Collect blinking\nballs and\nGrow bigger!");
		DieModeTip=CreateTipData(TipAction.Tip, "Avoid blinking\nballs and\nstay alive!");
	}
	/**
	 * These overloads pass a null button texture for plain text tips.
	 */
	void AddTip(TipAction tipAction,String text){
		AddTip( tipAction, text, null);
	}
	void AddTip(TipAction tipAction,String text, ITextureRegion buttonTexture){
		TipData tip=CreateTipData( tipAction, text, buttonTexture);
		tips.add(tip);
	}
	TipData CreateTipData(TipAction tipAction, String text){
		return CreateTipData( tipAction,  text,  null);
	}
	TipData CreateTipData(TipAction tipAction, String text, ITextureRegion buttonTexture){
		TipData tipData=new TipData();
		tipData.Text=text;
		tipData.tipAction=tipAction;
		tipData.ButtonTexture=buttonTexture;
		return tipData;
	}
	int index;
	/**
	 * gameMode is not used. index advances only on the rotation path, so queued tips never skip
	 * list entries. With 8 fixed tips, an index of 9 returns the second tip.
	 */
	public TipData GetNextTip(GameMode gameMode){
		// While a video ad is ready, neither the queue nor the rotation index advances.
		if(AdManager.IsVideoAdReady())
			return VideoAdReadyTip;
		
		TipData tip;
		if(tipQueue.size()>0)
			tip= tipQueue.poll();
		else{			
			tip= tips.get(index%tips.size());
			index++;
		}
		return tip;
	}
	public void EnqueueRankTip(GameMode gameMode,int rank){
	}
	/**
	 * The handler adds the tip on its first engine update and then unregisters itself, so each
	 * call enqueues the tip once. GetNextTip cannot return the tip before that update runs.
	 */
	public void EnqueueTip(final TipData tipData){
		
		// add the tip on the engine's update thread, then stop listening
		ResourceManager.Get().engine.registerUpdateHandler(new UpdateHandler() {
			@Override
			public void onUpdate(float secondsElapsed) {
				tipQueue.add(tipData);
				ResourceManager.Get().engine.unregisterUpdateHandler(this);
			}
		});
	}
}
