/*
 * Loads the game's music tracks and sound effects into two enum-keyed maps and plays them, with
 * the mute choices saved in Config. Music runs directly on the caller's thread. It is tracked
 * through currentTrack, which the pause, resume, stop and mute methods all look up in the tracks
 * map. Sound effects go through a producer-consumer path: Play and Stop fill pooled SoundCommand
 * objects, add them to a bounded queue and release a semaphore permit. A background thread started
 * by the constructor then acquires a permit, takes the command, acts on the mapped Sound and
 * returns the command to the pool. Until Load runs, both maps are empty, so every lookup yields
 * null and nothing plays.
 */
package selmevo.turnblocks.Resources;

import selmevo.turnblocks.Definitions.MusicTrack;
import selmevo.turnblocks.Definitions.SoundEffect;
import selmevo.turnblocks.Util.LogUtil;
import selmevo.turnblocks.configuration.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.debug.Debug;

public class SFXManager {

    /**
     * Tells the sound thread whether a queued command plays or stops its effect.
     */
    public enum SoundOperation {
        Start,
        Stop
    }

    /**
     * Mutable message passed from Play or Stop to the sound thread. Instances are reused through
     * soundCommandPool, so each field is overwritten before queuing, except Volume: Stop leaves it
     * at the previous use's value, and the thread ignores it for Stop.
     */
    public class SoundCommand {

        public SoundEffect SoundEffect;
        public SoundOperation SoundOperation;
        public float Volume;
    }

    /**
     * Lazily created by Get on its first call.
     */
    private static SFXManager INSTANCE;

    /**
     * Queue capacity. Play and Stop compare the queue size against it and drop the command when 10
     * are already waiting, rather than letting add throw on a full LinkedBlockingQueue.
     */
    int maxSoundsCommands = 10;
    LinkedBlockingQueue<SoundCommand> soundCommands = new LinkedBlockingQueue<SoundCommand>(maxSoundsCommands);
    /**
     * Starts with zero permits. Each queued command releases one, so the worker's acquire waits
     * until there is a command to take.
     */
    Semaphore soundCommandsAvailable = new Semaphore(0);

    /**
     * Filled by Load. Effects missing from the map, or stored as null because loading failed, are
     * skipped by the worker.
     */
    HashMap<SoundEffect, Sound> sounds = new HashMap<SoundEffect, Sound>();
    HashMap<MusicTrack, Music> tracks = new HashMap<MusicTrack, Music>();

    /**
     * The track that pause, resume, stop and mute changes act on. None is never put in tracks, so
     * looking it up returns null.
     */
    public MusicTrack currentTrack = MusicTrack.None;

    /**
     * Reuses SoundCommand objects so Play and Stop do not allocate on each call; the worker thread
     * hands each processed command back with recyclePoolItem.
     */
    GenericPool<SoundCommand> soundCommandPool = new GenericPool<SoundCommand>() {
        protected SoundCommand onAllocatePoolItem() {
            return new SoundCommand();
        }
    };

    public boolean isSoundsMuted;
    public boolean isMusicMuted;

    /**
     * Starts the sound worker before reading the saved mute flags, so a new manager can process
     * commands at once.
     */
    public SFXManager() {
        CreateSoundThread();

        //Load Options
        isSoundsMuted = selmevo.turnblocks.configuration.Config.GetBool("IsSoundsMuted");
        isMusicMuted = Config.GetBool("IsMusicMuted");
    }

    public static SFXManager Get() {

        if (INSTANCE == null) {
            INSTANCE = new SFXManager();
        }
        return INSTANCE;
    }

    public void Load() {
        // These base paths make the file names below relative: sounds resolve under audio/ and
        // music under music/ in the assets.
        SoundFactory.setAssetBasePath("audio/");
        MusicFactory.setAssetBasePath("music/");

        //Load Tracks
        tracks.put(MusicTrack.MainMenu, LoadMusic("MainMenu.ogg"));
        tracks.put(MusicTrack.World0, LoadMusic("Cemetry.ogg"));
        tracks.put(MusicTrack.World1, LoadMusic("Pirates.ogg"));
        tracks.put(MusicTrack.World2, LoadMusic("Jurrassic.ogg"));
        tracks.put(MusicTrack.World3, LoadMusic("Egypt.ogg"));
        tracks.put(MusicTrack.World4, LoadMusic("Space.ogg"));

        //Load All Sound Effects
        sounds.put(SoundEffect.Click, LoadSound("Click.ogg"));

        sounds.put(SoundEffect.Explode, LoadSound("SkullExplode.ogg"));
        sounds.put(SoundEffect.HitSurface, LoadSound("HitSurface.mp3"));

        sounds.put(SoundEffect.LevelWin, LoadSound("LevelWin2.ogg"));
        sounds.put(SoundEffect.LevelFail, LoadSound("Shout.ogg"));

        sounds.put(SoundEffect.Rotate, LoadSound("Rotate.ogg"));
        sounds.put(SoundEffect.DragBox, LoadSound("DragBox.ogg"));

        sounds.put(SoundEffect.Rain, LoadSound("Rain.ogg"));
        sounds.put(SoundEffect.Lightning, LoadSound("Lightning.mp3"));
        sounds.put(SoundEffect.Fire, LoadSound("Fire.ogg"));

        sounds.put(SoundEffect.Gun1, LoadSound("Gun1.mp3"));
        sounds.put(SoundEffect.Gun2, LoadSound("Gun2.mp3"));
        sounds.put(SoundEffect.Gun3, LoadSound("Gun3.mp3"));
        sounds.put(SoundEffect.Ambient1, LoadSound("Ambient1.mp3"));

        sounds.put(SoundEffect.Dino1, LoadSound("Dino1.ogg"));
        sounds.put(SoundEffect.Dino2, LoadSound("Dino2.ogg"));

        sounds.put(SoundEffect.Egypt3, LoadSound("Egypt3.ogg"));

        sounds.put(SoundEffect.SpaceTalk1, LoadSound("SpaceTalk1.ogg"));
        sounds.put(SoundEffect.SpaceTalk2, LoadSound("SpaceTalk2.ogg"));
        sounds.put(SoundEffect.SpaceTalk3, LoadSound("SpaceTalk3.ogg"));

        sounds.put(SoundEffect.LooseStar1, LoadSound("LooseStar1.mp3"));
        sounds.put(SoundEffect.LooseStar2, LoadSound("LooseStar2.mp3"));
        sounds.put(SoundEffect.LooseStar3, LoadSound("LooseStar3.mp3"));

        sounds.put(SoundEffect.DragBox1, LoadSound("Beep1.ogg"));
        sounds.put(SoundEffect.DragBox2, LoadSound("Beep2.ogg"));
        sounds.put(SoundEffect.DragBox3, LoadSound("Beep3.ogg"));
        sounds.put(SoundEffect.DragBox4, LoadSound("Beep4.ogg"));
        sounds.put(SoundEffect.DragBox5, LoadSound("Beep5.ogg"));
        sounds.put(SoundEffect.DragBox6, LoadSound("Beep6.ogg"));

        sounds.put(SoundEffect.InvalidDragBox, LoadSound("InvalidDragBox.ogg"));

    }

    /**
     * Creates a looping track at volume 0.1. On IOException the error is logged and null is
     * returned, which playMusic reports as music not found.
     */
    static Music LoadMusic(String fileName) {
        Music track = null;
        try {
            track = MusicFactory.createMusicFromAsset(ResourceManager.Get().activity.getMusicManager(), ResourceManager.Get().activity,
                    fileName);
            track.setLooping(true);
            track.setVolume(0.1f);
        } catch (final IOException e) {
            Debug.e(e);
        }

        return track;
    }

    /**
     * Shortcut for a one-shot effect at full volume: loop count 0 and volume 1.0.
     */
    private static Sound LoadSound(String resoucePath) {
        return LoadSound(resoucePath, 0, 1.0f);
    }

    /**
     * Returns null after logging when the asset cannot be read; Load stores that null and the
     * worker skips the effect. The volume set here is replaced on every play by the command's
     * volume.
     */
    private static Sound LoadSound(String resoucePath, int loopcount, float volume) {
        Sound effect = null;
        try {
            effect = SoundFactory.createSoundFromAsset(ResourceManager.Get().activity.getSoundManager(), ResourceManager.Get().activity,
                    resoucePath);
            effect.setLoopCount(loopcount);
            effect.setVolume(volume);
        } catch (final IOException e) {
            Debug.e(e);
        }

        return effect;
    }

    public boolean GetIsSoundMuted() {
        return isSoundsMuted;
    }

    /**
     * Saved in Config so the constructor restores it. It only affects later Play and Stop calls;
     * commands already queued still run.
     */
    public void SetIsSoundMuted(boolean pMuted) {
        isSoundsMuted = pMuted;
        Config.SetBool("IsSoundsMuted", pMuted);
    }

    /**
     * Unlike the sound setter, this acts on the current track at once: muting pauses it and
     * unmuting calls play. With currentTrack at None the lookup is null, and only the flag and
     * Config change.
     */
    public void SetIsMusicMuted(boolean pMuted) {
        isMusicMuted = pMuted;
        Config.SetBool("IsMusicMuted", pMuted);

        //Update the current track
        Music music = tracks.get(currentTrack);
        if (music != null) {
            if (isMusicMuted) {
                music.pause();
            } else {
                music.play();
            }
        }

    }

    public boolean GetIsMusicMuted() {
        return isMusicMuted;
    }

    public static float getMusicVolume() {
        return 0;
    }

    public static void setMusicVolume(float pVolume) {
    }

    /**
     * Switching to another track stops the old one first; asking for the current track again keeps
     * its position.
     */
    public void playMusic(MusicTrack musicTrack) {

        //Previous track still playing, stop it
        if (musicTrack != currentTrack) {
            StopMusic();
        }

        Music music = tracks.get(musicTrack);
        if (music != null) {

            // A track that is already playing is only resumed, not restarted.
            if (music.isPlaying()) {
                music.resume();
            } else {
                // When muted, the track is started and then paused at once. It still becomes
                // currentTrack, so SetIsMusicMuted(false) can continue it later.
                music.play();
                if (isMusicMuted) {
                    music.pause();
                }
            }
            LogUtil.LogAssert("SFXManager", "playMusic:" + musicTrack.name());
            currentTrack = musicTrack;
        } else {
            LogUtil.LogAssert("SFXManager", "Music not found for " + musicTrack.name());
        }
    }

    public void pauseMusic() {

        // Pauses only a track that is actually playing and leaves currentTrack set, so resumeMusic
        // can continue from the same position.
        if (currentTrack != MusicTrack.None) {
            Music music = tracks.get(currentTrack);
            //Is playing
            if (music != null && music.isPlaying()) {
                music.pause();
                LogUtil.LogAssert("SFXManager", "pauseMusic: Paused:" + currentTrack.name());
            }
        }
    }

    public void resumeMusic() {

        // Resumes from the paused position; a track that is already playing is left alone.
        if (currentTrack != MusicTrack.None) {
            Music music = tracks.get(currentTrack);
            //Is paused
            if (music != null && !music.isPlaying()) {
                music.resume();
            }
        }
    }

    public void StopMusic() {

        // Stops by pausing and seeking back to the start. currentTrack is cleared only when the
        // track was playing, so a paused track stays current.
        if (currentTrack != MusicTrack.None) {
            Music music = tracks.get(currentTrack);
            //Is playing
            if (music != null && music.isPlaying()) {
                music.pause();
                music.seekTo(0);
                LogUtil.LogAssert("SFXManager", "StopMusic stopped:" + currentTrack.name());
                currentTrack = MusicTrack.None;
            }
        }
    }

    /**
     * The worker applies the volume just before play, on the shared Sound for that effect. Nothing
     * is queued while sounds are muted, but the log line runs even then.
     */
    public void Play(SoundEffect soundEffect, float volume) {
        LogUtil.LogDebug("SFXManager Sound play:", soundEffect.name());

        if (!isSoundsMuted) {
            SoundCommand cmd = soundCommandPool.obtainPoolItem();
            cmd.SoundEffect = soundEffect;
            cmd.SoundOperation = SoundOperation.Start;
            cmd.Volume = volume;
            // Drops the request when 10 commands are waiting. The permit is released only after
            // add, so each permit matches a queued item.
            if (soundCommands.size() < maxSoundsCommands) {
                soundCommands.add(cmd);
                soundCommandsAvailable.release();
            }
        }
    }

    public void Stop(SoundEffect soundEffect) {
        // As in Play, nothing is queued while sounds are muted.
        if (!isSoundsMuted) {
            SoundCommand cmd = soundCommandPool.obtainPoolItem();
            cmd.SoundEffect = soundEffect;
            cmd.SoundOperation = SoundOperation.Stop;
            if (soundCommands.size() < maxSoundsCommands) {
                soundCommands.add(cmd);
                soundCommandsAvailable.release();
            }
        }
    }

    /**
     * Starts one background thread that loops until it is interrupted, either while waiting for a
     * permit or inside take.
     */
    void CreateSoundThread() {

        Runnable soundProcessorRunnable = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Blocks until Play or Stop releases a permit for a queued command.
                        soundCommandsAvailable.acquire();
                    } catch (InterruptedException e) {
                        return;
                    }

                    try {
                        // In the normal case take does not wait, because each permit was released
                        // only after its matching add.
                        SoundCommand cmd = soundCommands.take();

                        Sound sound = sounds.get(cmd.SoundEffect);
                        if (cmd.SoundOperation == SoundOperation.Start) {
                            if (sound != null) {
                                // Volume is set per command because one Sound object serves every
                                // play of that effect. For example, Play(Click, 0.5f) followed by
                                // Play(Click, 1f) plays the second at full volume.
                                sound.setVolume(cmd.Volume);
                                sound.play();
                            }
                        } else {
                            if (sound != null) {
                                sound.stop();
                            }
                        }
                        // Returns the command to the pool for the next Play or Stop to reuse.
                        soundCommandPool.recyclePoolItem(cmd);

                    } catch (InterruptedException e) {
                        // Interrupted while waiting for an item in the queue
                        return;
                    }
                }
            }
        };

        Thread t = new Thread(soundProcessorRunnable);
        t.start();
    }

}
