/*
 * Plays background music and sound effects through Assets.audio. Each named effect method passes
 * its own fixed sound id to playSoundId, and playSound plays id 1 at a caller-chosen volume. Every
 * effect call takes the next channel in a rotation of eight, kept in the static nextChannel;
 * stopAll calls only stopMusic.
 */
package com.game.basketballshoot.audio;

import com.dalretec.gbd.Assets;

public final class SoundPlayer
{
    /**
     * Channel for the next effect, always in 0..7.
     */
    private static int nextChannel;
    
    static {
        SoundPlayer.nextChannel = 0;
    }
    
    public static void playMusic() {
        Assets.audio.playMusic("audio/bgm_game.ogg");
    }
    
    public static void playSound(final float volume) {
        Assets.audio.playSound(SoundPlayer.nextChannel, 1, volume);
        // Channels run 0 to 7 and wrap, so the ninth call after a wrap reuses channel 0.
        SoundPlayer.nextChannel = (SoundPlayer.nextChannel + 1) % 8;
    }
    
    private static void playSoundId(final int soundId) {
        Assets.audio.playSound(SoundPlayer.nextChannel, soundId, 1.0f);
        SoundPlayer.nextChannel = (SoundPlayer.nextChannel + 1) % 8;
    }
    
    public static void stopAll() {
        Assets.audio.stopMusic();
    }
    
    public static void playHit() {
        playSoundId(2);
    }
    
    public static void playDunk() {
        playSoundId(4);
    }
    
    public static void playBounce() {
        playSoundId(3);
    }
    
    public static void playWhistle() {
        playSoundId(0);
    }
    
    public static void playCheer() {
        playSoundId(6);
    }
    
    public static void playMiss() {
        playSoundId(7);
    }
    
    public static void playTap() {
        playSoundId(8);
    }
    
    public static void playCoin() {
        playSoundId(5);
    }
    
    public static void playAlert() {
        playSoundId(9);
    }
    
    public static void playButton() {
        playSoundId(10);
    }
    
    public static void playWin() {
        playSoundId(11);
    }
    
    public static void playLose() {
        playSoundId(12);
    }
}
