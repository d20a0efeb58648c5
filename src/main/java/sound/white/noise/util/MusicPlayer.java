/*
 * Process-wide singleton that owns one MediaPlayer and the track list for the current folder,
 * restoring title, folder, play mode, timer minutes and track index from the musicInfo preferences
 * at construction and writing each change back. prepare resets the player and loads the track at
 * currentPosition from assets; the prepared callback starts playback and the completion callback
 * chooses the next track by playType. A CountDownTimer of clockMinute minutes stops playback when
 * it ends, and PlayerListener reports preparation, track changes and stops (the timer end, or the
 * end of the list in mode 1) to one registered listener.
 */
package sound.white.noise.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import sound.white.noise.App;
import sound.white.noise.entity.MusicModel;

public class MusicPlayer {
    private final MediaPlayer player;
    /**
     * Refilled in place by reloadList; getMusicList returns a new ArrayList, so callers cannot
     * change this one.
     */
    private final List<MusicModel> musicList;

    private static MusicPlayer instance;
    private PlayerListener listener;

    private final PrefsStore prefs;

    /**
     * Play mode 1 to 4, cycled by togglePlayType and read in onCompletion: 1 plays in order and
     * stops after wrapping to index 0, 2 picks at random, 3 repeats the current track, 4 loops the
     * whole list.
     */
    private int playType;
    private String title;
    private String folder;
    /**
     * Index into musicList, persisted under currentPosition; getCurrentMusic returns null when it
     * falls outside the list.
     */
    private int currentPosition;
    public interface PlayerListener {
        void onPrepared(MediaPlayer mediaPlayer);
        void onMusicChanged(MusicModel mediaModel);
        void onMusicStopped();
    }

    private MusicPlayer() {
        player = new MediaPlayer();
        musicList = new ArrayList<>();

        title = "自然";
        playType = 1;
        folder = "nature";
        clockMinute = 1;
        timerActive = false;

        prefs = new PrefsStore(App.getContext(), "musicInfo");
        // Stored values override the defaults above; reloadList runs last because it reads the
        // restored folder.
        title = prefs.getString("title", title);
        folder = prefs.getString("folder", folder);
        playType = prefs.getInt("playType", playType);
        clockMinute = prefs.getInt("clockMinute", clockMinute);
        currentPosition = prefs.getInt("currentPosition", 0);
        reloadList();
    }

    public static MusicPlayer getInstance() {
        if (null == instance) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public void setCurrentPosition(int currentPosition) {
        if (currentPosition == this.currentPosition) {
            return;
        }
        // Out-of-range indexes are ignored without error, and an unchanged value skips the
        // preferences write.
        if (currentPosition >= 0 && currentPosition < musicList.size()) {
            this.currentPosition = currentPosition;
            prefs.putInt("currentPosition", this.currentPosition);
        }
    }

    public void next() {
        currentPosition++;
        // Wraps after the last index, e.g. with 5 tracks position 4 becomes 0.
        if (currentPosition >= musicList.size()) {
            currentPosition = 0;
        }
        prefs.putInt("currentPosition", currentPosition);
    }

    public void randomNext() {
        Random random = new Random();
        // nextInt(size - 1) draws from 0 to size - 2, and a draw at or above the current index is
        // bumped by one. With 4 tracks and currentPosition 1, draws of 0 to 2 give 0, 2 or 3, so
        // every other track can come next; with 0 or 1 tracks next is always 0.
        int next = musicList.size() > 1 ? random.nextInt(musicList.size() - 1) : 0;
        if (next >= currentPosition) {
            next ++;
        }
        currentPosition = next;
        // The bump can only reach size when the list holds 0 or 1 tracks, where 0 becomes 1 and is
        // wrapped back to 0 here.
        if (currentPosition >= musicList.size()) {
            currentPosition = 0;
        }
        prefs.putInt("currentPosition", currentPosition);
    }

    public void setTitle(String title) {
        if (this.title.equals(title)) {
            return;
        }
        this.title = title;
        prefs.putString("title", this.title);
    }

    public MusicModel getCurrentMusic() {
        if (this.currentPosition >= 0 && this.currentPosition < musicList.size()) {
            return musicList.get(currentPosition);
        }
        return null;
    }

    public List<MusicModel> getMusicList() {
        return new ArrayList<>(musicList);
    }

    public int getPosition() {
        // Playback position in milliseconds from MediaPlayer, not the track index held in
        // currentPosition.
        return player.getCurrentPosition();
    }

    public int getPlayType() {
        return playType;
    }
    public String getTitle() {
        return title;
    }

    public void togglePlayType() {
        // Cycles 1, 2, 3, 4 and then back to 1.
        playType ++;
        if (playType == 5) {
            playType = 1;
        }
        prefs.putInt("playType", playType);
    }

    /**
     * Timer length in minutes, persisted under clockMinute; startTimer converts it to
     * milliseconds, e.g. 30 gives 1,800,000 ms.
     */
    private int clockMinute = 1;
    private CountDownTimer timer;
    /**
     * Set by toggleTimer and cleared by the timer's onFinish.
     */
    private boolean timerActive = false;

    public boolean isTimerActive() {
        return timerActive;
    }

    public int getClockMinute() {
        return clockMinute;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean prepare() {
        try {
            // A playing player is stopped before reset, so prepare can be called mid-track; reset
            // also drops the previous data source.
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            MusicModel model = getCurrentMusic();
            // With an empty list or an out-of-range index the player is left reset and false is
            // returned.
            if (null == model) {
                return false;
            }

            // openFd works on assets stored uncompressed; the start offset and length select the
            // track's bytes within that descriptor.
            AssetFileDescriptor afd = App.getContext().getAssets().openFd(model.getMusic());
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Both listeners are set before prepare, so handlePrepared, which calls start, is in
            // place when the player reports ready.
            player.setOnPreparedListener(this::handlePrepared);
            player.setOnCompletionListener(this::onCompletion);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void handlePrepared(MediaPlayer mediaPlayer) {
        player.start();
        if (null != listener) {
            listener.onPrepared(mediaPlayer);
        }
    }

    /**
     * With mode 1 and 3 tracks, finishing index 2 wraps to 0 and nothing is prepared: the listener
     * hears onMusicStopped, then onMusicChanged reports track 0.
     */
    private void onCompletion(MediaPlayer mediaPlayer) {
        switch (playType) {
            case 1:
                next();
                if (currentPosition != 0) {
                    prepare();
                } else if (null != listener) {
                    listener.onMusicStopped();
                }
                if (null != listener) {
                    listener.onMusicChanged(getCurrentMusic());
                }
                break;
            case 2:
                randomNext();
                prepare();
                if (null != listener) {
                    listener.onMusicChanged(getCurrentMusic());
                }
                break;
            case 3:
                // Mode 3 reloads the same index and sends no onMusicChanged because the track has
                // not changed.
                prepare();
                break;
            case 4:
                next();
                prepare();
                if (null != listener) {
                    listener.onMusicChanged(getCurrentMusic());
                }
                break;
            default:
                break;
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void seekTo(int position) {
        try {
            player.seekTo(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        player.stop();
    }

    public void clearListener() {
        listener = null;
    }

    public void setClockMinute(int clockMinute) {
        // A running timer keeps its length; the new value applies the next time startTimer runs.
        if (clockMinute == this.clockMinute) {
            return;
        }
        this.clockMinute = clockMinute;
        prefs.putInt("clockMinute", clockMinute);
    }

    public boolean toggleTimer() {
        // Returns the new state; switching on always builds a fresh timer from the current
        // clockMinute.
        timerActive = !timerActive;
        if (timerActive) {
            startTimer();
        } else {
            // 定时器停止
            timer.cancel();
            timer = null;
        }
        return timerActive;
    }

    private void startTimer() {
        // Any earlier timer is cancelled first, so two countdowns never run at once.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        // Ticks once a minute, but onTick is empty; only onFinish acts.
        timer = new CountDownTimer(clockMinute * 60 * 1000, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Stops playback, clears timerActive and notifies the listener; the timer field is
                // kept until toggleTimer replaces or clears it.
                if (isPlaying()) {
                    stop();
                }
                timerActive = false;
                if (listener != null) {
                    listener.onMusicStopped();
                }
            }
        };
        timer.start();
    }

    public static List<MusicModel> loadMusicList(String folder) {
        List<MusicModel> musicList = new ArrayList<>();
        try {
            String[] mp3List = App.getContext().getAssets().list("voice/" + folder);
            if (mp3List != null && mp3List.length > 0) {
                for (String mp3 : mp3List) {
                    MusicModel musicModel = new MusicModel();
                    musicModel.setName(mp3.substring(0, mp3.lastIndexOf(".")));
                    musicModel.setMusic("voice/" + folder + "/" + mp3);
                    musicModel.setCover("file:///android_asset/cover/" + folder + "/" + musicModel.getName() + ".png");
                    musicList.add(musicModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return musicList;
    }

    private void reloadList() {
        try {
            // The folder name collection reads every MusicModel row from LitePal instead of
            // assets; a null or empty result keeps the previous list.
            if (this.folder.equals("collection")) {
                List<MusicModel> list = LitePal.findAll(MusicModel.class);
                if (null != list && list.size() > 0) {
                    musicList.clear();
                    musicList.addAll(list);
                }
            } else {
                musicList.clear();
                musicList.addAll(loadMusicList(folder));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setFolder(String folder) {
        // Returns false when the folder is unchanged so callers can skip reloading;
        // currentPosition keeps its value across the switch.
        if (this.folder.equals(folder)) {
            return false;
        }
        this.folder = folder;
        prefs.putString("folder", this.folder);
        reloadList();
        return true;
    }
}
