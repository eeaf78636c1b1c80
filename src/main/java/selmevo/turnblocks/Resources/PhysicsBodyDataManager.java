/*
 * Keeps, in one lazily created instance, the physics body data read from a single JSON asset file,
 * which Load reads into a new PhysicsBodyData.
 */
package selmevo.turnblocks.Resources;

import selmevo.turnblocks.framework.PhysicsBodyData;

public class PhysicsBodyDataManager
{
	static PhysicsBodyDataManager instance;
	
	static public PhysicsBodyDataManager Get()
	{
		if(instance == null) instance = new PhysicsBodyDataManager();
		return instance;
	}
	
	public PhysicsBodyData WorldSkeletonBlockParts;
	
	public void Load()
	{
		WorldSkeletonBlockParts = new PhysicsBodyData();
		WorldSkeletonBlockParts.Load("Physics/World1Skeleton1Parts.json");		
	}
}
