/*
 * Builds a list of TTS clip paths from prompts and amounts, merges the clips into one mp3 with
 * FFmpeg on a pool thread, and plays the merged file with MediaPlayer. play and playKilometre turn
 * text into keys, partly through VoiceTextTemplate, and map each key to a file path with
 * PathUtils. executeStart hands the path list to the executor, and start runs the concat and
 * creates the player in FFmpeg's end callback. The player, the listener and the static isPlaying
 * flag are shared across calls, and stop releases the player and swaps in a fresh executor.
 */
package com.bririra.order.utils.voiceplay;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.bririra.commondata.utils.PathUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uyl.cn.ffmpeg.FFmpegCmd;
import uyl.cn.ffmpeg.FFmpegUtil;
import uyl.cn.ffmpeg.OnHandleListener;

public class VoicePlay {
	
	private Context mContext;
	
	private ExecutorService mExecutorService;
	
	private static  volatile VoicePlay mVoicePlay;
	
	/**
	 * Set to true when a merge starts and back to false after completion or an error; it is
	 * static, so every instance shares it.
	 */
	public static boolean isPlaying = false;
	
	private MediaPlayer cMediaPlayer;
	
	private long showDown = 0l;
	
	public VoicePlay(Context context) {
		this.mContext = context;
		mExecutorService = Executors.newCachedThreadPool();
	}
	
	/**
	 * Double-checked lazy singleton; because mVoicePlay is volatile, other threads see a fully
	 * built instance. The context from the first call is the one kept.
	 */
	public static VoicePlay with(Context context) {
		if (mVoicePlay == null) {
			synchronized (VoicePlay.class) {
				if (mVoicePlay == null) {
					mVoicePlay = new VoicePlay(context);
				}
			}
		}
		return mVoicePlay;
	}
	
	/**
	 * @param start  开始语
	 * @param money  金额
	 * @param unit 单位
	 * @param money2  金额
	 * @param end 结束语
	 */
	public void play(String start ,String money ,String unit , String money2 ,String end){
		// Spoken order is start, first amount plus yuan, unit, second amount plus yuan, end, and
		// any empty part is skipped.
		List<String> list = new ArrayList<>();
		if(!TextUtils.isEmpty(start)){
			list.add(start); //开始语
		}
		if(!TextUtils.isEmpty(money)){
			list.addAll(VoiceTextTemplate.genReadableMoney(money));//金额
			list.add(VoiceConstants.YUAN);                          //元
		}
		if(!TextUtils.isEmpty(unit)){
			list.add(unit);   //单位
		}
		if(!TextUtils.isEmpty(money2)){
			list.addAll(VoiceTextTemplate.genReadableMoney(money2));//金额
			list.add(VoiceConstants.YUAN);                          //元
		}
		if(!TextUtils.isEmpty(end)){
			list.add(end);   //结束语
		}
		List<String> playList  = new ArrayList<>();
		for (int i=0; i<list.size(); i++){
			// Each key becomes a full path through PathUtils; for example, key 5 gives the path
			// for tts_5.mp3.
			playList.add(PathUtils.getTtsPath(String.format(("tts_%s.mp3"), list.get(i))));
		}
		executeStart(playList);
	}
	
	//公里播报
	public void playKilometre(String kilometre,int status){
		playKilometre(kilometre, status, true, null);
	}
	
	/**
	 * @param kilometre  公里数
	 */
	public void playKilometre(String kilometre,int status , boolean needHead , VoicePlayListener listener){
		// The listener is stored for every later playback, including playback from the play
		// overloads, and passing null clears an earlier listener.
		this.mListner = listener;
		List<String> playList  = new ArrayList<>();
		List<String> list = VoiceTextTemplate.genReadableMoney(kilometre);//金额
		// Formatting with an empty string yields tts_distance.mp3, the opening clip of the
		// sequence.
		playList.add(PathUtils.getTtsPath(String.format(("tts_distance%s.mp3"), "")));
		for (int i=0; i<list.size(); i++){
			playList.add(PathUtils.getTtsPath(String.format(("tts_%s.mp3"), list.get(i))));
		}
		// After the spoken number come the kilometre unit clip and then the please clip.
		playList.add(PathUtils.getTtsPath(String.format(("tts_%s.mp3"), VoiceConstants.KILOMETRE)));//公里
		playList.add(PathUtils.getTtsPath(String.format(("tts_%s.mp3"), "please")));//请选择
		executeStart(playList);
	}
	
	/**
	 * @param builder 构造器
	 */
	public void play(VoiceBuilder builder){
		executeStart(builder);
	}
	
	public interface VoicePlayListener{
		void onCompletion(MediaPlayer mp);
		void onPrepared(MediaPlayer mp);
		void onerror(Throwable err);
	}
	
	private VoicePlayListener mListner;
	
	/**
	 * Unlike the list overload, an empty key list, for example when the builder has no money,
	 * plays nothing and does not notify the listener.
	 */
	private void executeStart(VoiceBuilder builder){
		List<String> keys = VoiceTextTemplate.genVoiceList(builder);
		if (keys != null && !keys.isEmpty()) {
			List<String> list = new ArrayList<>();
			for (String key : keys) {
				list.add(PathUtils.getTtsPath(String.format(("tts_%s.mp3"), key)));
			}
			mExecutorService.execute(() -> start(list));
		}
	}
	
	/**
	 * Records the stop time in showDown, then stops and releases the current player. It interrupts
	 * running tasks with shutdownNow and builds a new pool so that later play calls can still
	 * execute.
	 */
	public void stop(){
		try{
			if(cMediaPlayer != null){
				showDown = new Date().getTime();
				cMediaPlayer.stop();
				cMediaPlayer.release();
				cMediaPlayer = null;
			}
			mExecutorService.shutdownNow();
			mExecutorService = Executors.newCachedThreadPool();
		}catch (Throwable e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * For an empty list, completion is reported at once with a null player, so a waiting listener
	 * still hears back.
	 */
	private void executeStart(List<String> list){
		if (list != null && !list.isEmpty()) {
			mExecutorService.execute(() -> start(list));
		} else {
			if (null != mListner) {
				mListner.onCompletion(null);
			}
		}
	}
	
	/**
	 * Runs on a pool thread. Each merge writes to a new output file named with the current time in
	 * milliseconds.
	 */
	private void start(List<String> list){
		synchronized (this) {
			isPlaying = true;
			final CountDownLatch mCountDownLatch = new CountDownLatch(1);
			String outFilePath = PathUtils.geTtsAimPath("tts_" + System.currentTimeMillis() + ".mp3");
			String[] command = FFmpegUtil.concatAudio(list, outFilePath);
			
			// 多条命令 mCmds为数组类型
			List<String[]> mCmds = new ArrayList<>();
			mCmds.add(command);
			// Playback is set up only in onEnd, after FFmpeg reports that the concat command has
			// finished.
			FFmpegCmd.execute(mCmds, new OnHandleListener() {
				@Override public void onBegin() {
					mCountDownLatch.countDown();
				}
				
				@Override public void onProgress(int progress, int progressTime) { }
				
				@Override public void onMsg(String msg) { }
				
				@Override public void onEnd(int resultCode, String resultMsg) {
					try {
						cMediaPlayer = new MediaPlayer();
						cMediaPlayer.setDataSource(outFilePath);
						// prepareAsync returns at once, and the prepared listener below starts
						// playback when preparation finishes.
						cMediaPlayer.prepareAsync();

						cMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								if( mListner != null ){
									mListner.onPrepared(mp);
								}
								mp.start();
							}
						});

						cMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								if( mListner != null ){
									mListner.onCompletion(cMediaPlayer);
								}
								isPlaying = false;
								mCountDownLatch.countDown();
								// Releases the finished player and drops the reference so that
								// stop no longer touches it.
								mp.release();
								cMediaPlayer = null;
							}
						});
					} catch (IOException e) {
						// If the merged file cannot be set as the data source, the listener
						// receives the error and the state is reset as if playback had ended.
						e.printStackTrace();
						if( mListner != null ){
							mListner.onerror(e);
						}
						if (cMediaPlayer != null) cMediaPlayer.release();
						cMediaPlayer = null;
						isPlaying = false;
						mCountDownLatch.countDown();
					} catch (Throwable e) {
						e.printStackTrace();
						if( mListner != null ){
							mListner.onerror(e);
						}
						if (cMediaPlayer != null) cMediaPlayer.release();
						cMediaPlayer = null;
						isPlaying = false;
						mCountDownLatch.countDown();
						e.printStackTrace();
					}
				}
			});
		}
	}
	
}
