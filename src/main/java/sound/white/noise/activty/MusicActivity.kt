/*
 * Shows the player screen for the shared MusicPlayer and keeps it in sync with playback. On start
 * the screen reads the current track, fills in its labels, and registers itself as the player's
 * listener. A fixed-rate executor posts ticks to a main-thread Handler, which moves the seek bar
 * and time label while a track plays and the user is not dragging. The list panel and the timer
 * panel overlay the cover; tapping the cover or pressing back closes them. Sharing copies the
 * track's asset to a file, on a background thread when needed, before handing it to ShareUtils.
 */
package sound.white.noise.activty

import android.content.res.AssetFileDescriptor
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaUtils

import java.io.File
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

import sound.white.noise.App
import sound.white.noise.R
import sound.white.noise.ad.BaseAdActivity
import sound.white.noise.adapter.PlayMusicAdapter
import sound.white.noise.entity.MusicModel
import sound.white.noise.util.FileUtils
import sound.white.noise.util.MusicPlayer
import sound.white.noise.util.PermissionHelper
import sound.white.noise.util.ShareUtils

class MusicActivity : BaseAdActivity(), MusicPlayer.PlayerListener {

    private lateinit var musicPlayer: MusicPlayer
    private var timerRunning = false
    private var timerExecutor: ScheduledThreadPoolExecutor? = null
    private var seeking = false
    private lateinit var mAdapter: PlayMusicAdapter

    /**
     * Runs on the main looper, so the timer thread can post to it without touching views directly.
     * The seeking check stops the handler from overwriting the thumb while the user drags it.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (musicPlayer.isPlaying && !seeking) {
                val position = musicPlayer.position
                findViewById<TextView>(R.id.tvCurrentTime).text = MediaUtils.formatTime(position)
                findViewById<SeekBar>(R.id.seekBar).progress = position
            }
        }
    }

    private fun initViews() {
        // The listener is registered before the current state is read, so track changes and stops
        // reported by the player reach this screen from the start.
        musicPlayer = MusicPlayer.getInstance()
        musicPlayer.setListener(this)
        val model = musicPlayer.currentMusic
        updateMusicInfo(model)
        // A null model gives a null path, which preparePlayer treats as "no track" and answers
        // with a 00:00 duration.
        preparePlayer(model?.music)
        // Playback may already be running when the screen opens, so the pause icon and ticking
        // progress are restored here rather than waiting for onPrepared.
        if (musicPlayer.isPlaying) {
            findViewById<QMUIAlphaImageButton>(R.id.btnPlay).setImageResource(R.mipmap.ic_music_pause)
            startProgressTimer()
        }
        val radius = QMUIDisplayHelper.dp2px(this, 20)
        findViewById<QMUIConstraintLayout>(R.id.clockPanel).radius = radius
        initRangeBar()
        findViewById<QMUILinearLayout>(R.id.musicListPanel).radius = radius
        initRecycler()
    }

    /**
     * Pausing changes the icon before stopping. Resuming changes the icon only when prepare()
     * returns true, so a failed prepare leaves the play icon showing.
     */
    private fun togglePlayPause() {
        if (musicPlayer.isPlaying) {
            findViewById<QMUIAlphaImageButton>(R.id.btnPlay).setImageResource(R.mipmap.ic_music_play)
            musicPlayer.stop()
        } else if (musicPlayer.prepare()) {
            findViewById<QMUIAlphaImageButton>(R.id.btnPlay).setImageResource(R.mipmap.ic_music_pause)
        }
    }

    private fun shareMusic() {
        val model = musicPlayer.currentMusic ?: return
        val music = model.music!!
        val saveDir = App.getContext().ringtonePath
        // The file name keeps the last slash, so it joins saveDir directly. For example,
        // "voice/nature/rain.mp3" gives index 12, fileName "/rain.mp3" and copyPath
        // saveDir + "/rain.mp3".
        val slashIndex = music.lastIndexOf("/")
        val fileName = music.substring(slashIndex)
        val copyPath = saveDir + fileName
        FileUtils.copyAssetToFile(music, copyPath)
        if (File(copyPath).exists()) {
            ShareUtils.shareFile(this, copyPath)
        } else {
            // A toast stays up while the copy runs off the main thread. It is dismissed on the UI
            // thread before the result is acted on.
            showToastNoCancel("")
            thread {
                val copied = FileUtils.copyAssetToFile(model.music, copyPath)
                runOnUiThread {
                    dismissToast()
                    if (copied) {
                        ShareUtils.shareFile(this, copyPath)
                    } else {
                        showTip(findViewById<QMUITopBarLayout>(R.id.topbar), "分享失败")
                    }
                }
            }
        }
    }

    /**
     * With no track, the bar is disabled and given max 100 with progress 0, so it cannot be
     * dragged to a position with no meaning; a track enables it again.
     */
    private fun updateMusicInfo(model: MusicModel?) {
        if (model == null) {
            findViewById<TextView>(R.id.tvMusicName).setText(R.string.app_name)
            findViewById<TextView>(R.id.tvCurrentTime).setText(R.string._00_00)
            findViewById<TextView>(R.id.tvDuration).setText(R.string._00_00)
            findViewById<SeekBar>(R.id.seekBar).setEnabled(false)
            findViewById<SeekBar>(R.id.seekBar).progress = 0
            findViewById<SeekBar>(R.id.seekBar).max = 100
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.mipmap.ic_tomato_clock_bg)
        } else {
            val request = Glide.with(App.getContext()).load(model.cover)
            request.placeholder(findViewById<ImageView>(R.id.ivCover).drawable).into(findViewById<ImageView>(R.id.ivCover))
            findViewById<TextView>(R.id.tvMusicName).text = model.name
            findViewById<TextView>(R.id.tvCurrentTime).setText(R.string._00_00)
            findViewById<SeekBar>(R.id.seekBar).setEnabled(true)
            findViewById<SeekBar>(R.id.seekBar).progress = 0
        }
    }

    private fun startProgressTimer() {
        // timerRunning is set first so the guard in stopProgressTimer passes. That call shuts down
        // any old executor and creates a fresh one, which is why timerExecutor can be asserted
        // non-null next. It also sets the flag back to false, so it is set again: later calls keep
        // the ticking executor, and onDestroy's stopProgressTimer(true) shuts it down.
        if (!timerRunning) {
            timerRunning = true
            stopProgressTimer(false)
            timerRunning = true
            val executor = timerExecutor!!
            // Ticks every 50 ms with no initial delay, which gives the seek bar up to 20 updates
            // per second.
            executor.scheduleAtFixedRate({ uiHandler.sendEmptyMessage(0) }, 0L, 50L, TimeUnit.MILLISECONDS)
        }
    }

    // When destroying, the executor is shut down without creating a fresh one.
    private fun stopProgressTimer(destroying: Boolean) {
        if (timerRunning) {
            timerRunning = false
            try {
                try {
                    val executor = timerExecutor
                    if (executor != null) {
                        executor.shutdown()
                        timerExecutor = null
                    }
                    if (destroying) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (destroying) {
                        return
                    }
                }
                timerExecutor = ScheduledThreadPoolExecutor(2)
            } catch (e: Throwable) {
                if (!destroying) {
                    timerExecutor = ScheduledThreadPoolExecutor(2)
                }
                throw e
            }
        }
    }

    private fun updatePlayModeIcon() {
        // Only types 1 to 4 have icons. Any other value returns early and leaves the current icon
        // unchanged.
        val icon = when (musicPlayer.playType) {
            2 -> R.mipmap.ic_music_play_type2
            1 -> R.mipmap.ic_music_play_type1
            3 -> R.mipmap.ic_music_play_type3
            4 -> R.mipmap.ic_music_play_type4
            else -> return
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnPlayMode).setImageResource(icon)
    }

    private fun createEmptyView(): TextView {
        val view = TextView(this)
        view.setWidth(-1)
        view.setHeight(-1)
        view.gravity = Gravity.CENTER
        view.text = "暂无音乐"
        view.textSize = 20f
        view.setTextColor(Color.GRAY)
        view.typeface = Typeface.DEFAULT_BOLD
        return view
    }

    private fun bindListeners() {
        // Called once before the click listener is attached, so the icon matches the player's mode
        // when the screen opens.
        updatePlayModeIcon()
        findViewById<QMUIAlphaImageButton>(R.id.btnPlayMode).setOnClickListener {
            musicPlayer.togglePlayType()
            updatePlayModeIcon()
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnClockPanel).setOnClickListener {
            findViewById<QMUIConstraintLayout>(R.id.clockPanel).visibility = View.VISIBLE
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnPlay).setOnClickListener {
            togglePlayPause()
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnShare).setOnClickListener {
            // Sharing runs only through the permission callback, after the storage permission
            // request completes.
            PermissionHelper.requestPermissions(this, { shareMusic() }, "android.permission.MANAGE_EXTERNAL_STORAGE")
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnMusicList).setOnClickListener {
            findViewById<QMUILinearLayout>(R.id.musicListPanel).visibility = View.VISIBLE
        }
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // While dragging, the label shows the thumb's time, which the main-thread handler
                // does not touch during that period.
                if (seeking) {
                    findViewById<TextView>(R.id.tvCurrentTime).text =
                        MediaUtils.formatTime(findViewById<SeekBar>(R.id.seekBar).progress)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                // The flag is cleared before seeking so the handler resumes updating the bar on
                // its next tick.
                seeking = false
                musicPlayer.seekTo(findViewById<SeekBar>(R.id.seekBar).progress)
            }
        })
        // Tapping the cover closes whichever overlay panels are open.
        findViewById<ImageView>(R.id.ivCover).setOnClickListener {
            if (findViewById<QMUILinearLayout>(R.id.musicListPanel).visibility == View.VISIBLE) {
                findViewById<QMUILinearLayout>(R.id.musicListPanel).visibility = View.GONE
            }
            if (findViewById<QMUIConstraintLayout>(R.id.clockPanel).visibility == View.VISIBLE) {
                findViewById<QMUIConstraintLayout>(R.id.clockPanel).visibility = View.GONE
            }
        }
    }

    private fun initRangeBar() {
        findViewById<RangeSeekBar>(R.id.clockSeekBar).setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(bar: RangeSeekBar, isLeft: Boolean) {}

            override fun onStopTrackingTouch(bar: RangeSeekBar, isLeft: Boolean) {
                musicPlayer.setClockMinute(findViewById<RangeSeekBar>(R.id.clockSeekBar).leftSeekBar.progress.toInt())
            }

            override fun onRangeChanged(bar: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Values above 60 are shown as hours and minutes. For example, 90 gives "1小时30分钟",
                // 120 gives "2小时", and exactly 60 falls through to "60分钟".
                if (leftValue > 60.0f) {
                    val totalMinutes = leftValue.toInt()
                    val hours = totalMinutes / 60
                    val minutes = totalMinutes % 60
                    if (minutes == 0) {
                        findViewById<RangeSeekBar>(R.id.clockSeekBar).leftSeekBar.setIndicatorText("${hours}小时")
                    } else {
                        findViewById<RangeSeekBar>(R.id.clockSeekBar).leftSeekBar.setIndicatorText("${hours}小时${minutes}分钟")
                    }
                } else {
                    findViewById<RangeSeekBar>(R.id.clockSeekBar).leftSeekBar.setIndicatorText("${leftValue.toInt()}分钟")
                }
            }
        })
        val bar = findViewById<RangeSeekBar>(R.id.clockSeekBar)
        // The bar starts at the player's stored minute count, so reopening the screen shows the
        // last chosen duration.
        bar.setProgress(musicPlayer.clockMinute.toFloat())
        if (musicPlayer.isTimerActive) {
            findViewById<QMUIAlphaImageButton>(R.id.btnClock).setImageResource(R.mipmap.ic_music_clock_sel)
        }
        findViewById<QMUIAlphaImageButton>(R.id.btnClock).setOnClickListener {
            // toggleTimer's returned state picks the icon, so the icon follows the player and not
            // a local flag.
            val icon = if (musicPlayer.toggleTimer()) R.mipmap.ic_music_clock_sel else R.mipmap.ic_music_clock_nor
            findViewById<QMUIAlphaImageButton>(R.id.btnClock).setImageResource(icon)
        }
    }

    private fun initRecycler() {
        val view = findViewById<TextView>(R.id.tvListTitle)
        view.text = musicPlayer.title
        val list: List<MusicModel> = musicPlayer.musicList
        val adapter = PlayMusicAdapter(list)
        mAdapter = adapter
        // Choosing a row switches the player's position, prepares that track, restarts progress
        // ticks, shows the pause icon, refreshes labels and closes the list.
        adapter.setOnItemClickListener { _, _, position ->
            musicPlayer.setCurrentPosition(position)
            musicPlayer.prepare()
            startProgressTimer()
            findViewById<QMUIAlphaImageButton>(R.id.btnPlay).setImageResource(R.mipmap.ic_music_pause)
            updateMusicInfo(musicPlayer.currentMusic)
            findViewById<QMUILinearLayout>(R.id.musicListPanel).visibility = View.GONE
        }
        mAdapter.setEmptyView(createEmptyView())
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.recyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    /**
     * The path is opened from the app's assets. This separate MediaPlayer only supplies the
     * duration for the label and the seek bar maximum, and is released once it has.
     */
    private fun preparePlayer(path: String?) {
        if (path == null || path.isEmpty()) {
            findViewById<TextView>(R.id.tvDuration).setText(R.string._00_00)
            findViewById<SeekBar>(R.id.seekBar).max = 100
            return
        }
        val player = MediaPlayer()
        // openFd requires an uncompressed asset and throws otherwise, and prepare() runs
        // synchronously on the calling thread.
        val descriptor: AssetFileDescriptor = getAssets().openFd(path)
        player.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
        descriptor.close()
        player.setOnPreparedListener { preparedPlayer ->
            findViewById<TextView>(R.id.tvDuration).text = MediaUtils.formatTime(preparedPlayer.duration)
            findViewById<SeekBar>(R.id.seekBar).max = preparedPlayer.duration
            preparedPlayer.release()
        }
        player.prepare()
    }

    override fun getLayoutId(): Int = R.layout.activity_music

    override fun initData() {
        val button = findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton()
        button.setColorFilter(Color.WHITE)
        button.setOnClickListener { onBackPressed() }
        // initViews must run before bindListeners, because the listeners and updatePlayModeIcon
        // read the lateinit musicPlayer.
        initViews()
        bindListeners()
        showBannerAds(findViewById<FrameLayout>(R.id.bannerContainer), findViewById<ViewGroup>(R.id.bannerView2))
    }

    override fun isImmersive(): Boolean = false

    /**
     * Labels and seek bar are reset for the new track; duration and ticking follow in onPrepared.
     */
    override fun onMusicChanged(model: MusicModel) {
        updateMusicInfo(model)
    }

    override fun onMusicStopped() {
        // Both the play and timer icons are reset, so a stop reported by the player also turns off
        // the timer indicator.
        findViewById<QMUIAlphaImageButton>(R.id.btnPlay).setImageResource(R.mipmap.ic_music_play)
        findViewById<QMUIAlphaImageButton>(R.id.btnClock).setImageResource(R.mipmap.ic_music_clock_nor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true shuts the executor down without making a replacement. The listener is then
        // cleared so the player no longer calls into this screen.
        stopProgressTimer(true)
        musicPlayer.clearListener()
    }

    override fun onPrepared(mp: MediaPlayer) {
        val duration = mp.duration
        findViewById<SeekBar>(R.id.seekBar).max = duration
        findViewById<TextView>(R.id.tvDuration).text = MediaUtils.formatTime(duration)
        // Each newly prepared track starts from zero, with its duration as the bar maximum, before
        // ticks begin.
        findViewById<SeekBar>(R.id.seekBar).progress = 0
        startProgressTimer()
    }

    override fun handleBackPressed() {
        // Back closes one panel per press, list panel first, and leaves the screen only when
        // neither is open.
        if (findViewById<QMUILinearLayout>(R.id.musicListPanel).visibility == View.VISIBLE) {
            findViewById<QMUILinearLayout>(R.id.musicListPanel).visibility = View.GONE
        } else if (findViewById<QMUIConstraintLayout>(R.id.clockPanel).visibility == View.VISIBLE) {
            findViewById<QMUIConstraintLayout>(R.id.clockPanel).visibility = View.GONE
        } else {
            super.handleBackPressed()
        }
    }
}
