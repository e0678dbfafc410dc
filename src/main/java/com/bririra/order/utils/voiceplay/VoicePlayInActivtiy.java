/*
 * Speaks a phone number by playing asset clips one after another on a single MediaPlayer.
 * genVoiceList wraps one key per character between the start and end keys. start loads the first
 * clip, and each completion callback resets the player and loads the next clip until the list runs
 * out. palyNumber lets only the first play call on an instance start playback.
 */
package com.bririra.order.utils.voiceplay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoicePlayInActivtiy {
	
	
	public static final String FILE_PATH = "sound/tts_%s.mp3";
	
	public static final String START_VOICE = "start";
	public static final String END_VOICE = "end";
	
	private Context mContext;
	
	private MediaPlayer mMediaPlayer = null;
	private int palyNumber = 1;
	
	
	public VoicePlayInActivtiy(Context context){
		this.mContext = context;
	}
	//播放手机号
	public void play(String phone){
		executeStart(phone);
	}
	
	private void executeStart(String phone){
		List<String> list = genVoiceList(phone);
		if (list != null && !list.isEmpty()) {
			if(palyNumber == 1){
				palyNumber++;
				start(list);
			}
		}
	}
	
	/**
	 * For 138 the list is start, 1, 3, 8, end; an empty phone gives an empty list.
	 */
	public static List<String> genVoiceList(String phone){
		List<String> voiceList = new ArrayList<>();
		
		if(TextUtils.isEmpty(phone)){
			return voiceList;
		}
		LogUtils.e("播放的手机号为"+phone);
		if (!TextUtils.isEmpty(phone)) {
			voiceList.add(START_VOICE); //第一声
			voiceList.addAll(createReadableNumList(phone));//播报电话号
			voiceList.add(END_VOICE); //最后一声
		}
		return voiceList;
	}
	
	/**
	 * Gives one key per character, with no special case for dots or other symbols.
	 */
	private static List<String> createReadableNumList(String content) {
		List<String> result = new ArrayList<>();
		if (!TextUtils.isEmpty(content)) {
			int len = content.length();
			for (int i = 0; i < len; i ++) {
				result.add(String.valueOf(content.charAt(i)));
			}
		}
		return result;
	}
	
	
	/**
	 * Index of the clip currently loaded; each start resets it to 0.
	 */
	int counter = 0;
	
	/**
	 * Descriptor of the asset most recently set as the data source; it is closed before the next
	 * asset is opened.
	 */
	AssetFileDescriptor assetFileDescription = null;
	
	private void start(List<String> list){
		if(mMediaPlayer == null){
			mMediaPlayer = new MediaPlayer();
		}
		counter = 0;
		
		try {
			if(assetFileDescription!=null){
				assetFileDescription.close();
			}
			assetFileDescription = null;
			assetFileDescription = getAssetFileDescription(mContext,String.format(FILE_PATH, list.get(counter)));
			mMediaPlayer.setDataSource(assetFileDescription.getFileDescriptor(), assetFileDescription.getStartOffset(),
					assetFileDescription.getLength());
			
			
			mMediaPlayer.prepareAsync();
			
			
			// Playback begins only after asynchronous preparation finishes.
			mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
			// 当前的语音播放完毕,需要播放下一段语音
			mMediaPlayer.setOnCompletionListener(mp -> {
				LogUtils.e("播放结束【】" + counter);
				// reset returns the player to the idle state, which setDataSource requires before
				// the next clip can be loaded.
				mMediaPlayer.reset();
				counter++;
				if (counter < list.size()) {
					try {
						if(assetFileDescription!=null){
							assetFileDescription.close();
						}
						assetFileDescription = null;
						assetFileDescription = getAssetFileDescription(mContext,String.format(FILE_PATH,list.get(counter)));
						mMediaPlayer.setDataSource(assetFileDescription.getFileDescriptor(), assetFileDescription.getStartOffset(),
								assetFileDescription.getLength());
						assetFileDescription.close();
						mMediaPlayer.prepareAsync();
					} catch (IOException e) {
						e.printStackTrace();
						LogUtils.e("播放报错了！！！！");
					}
				} else {
					// After the last clip the player is released.
					mMediaPlayer.release();
				}
			});
			// Returning true marks the error as handled, so the completion listener is not called
			// and the sequence stops at the failing clip.
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override public boolean onError(MediaPlayer mp, int what, int extra) {
					LogUtils.e("播放结束【报错】" + what);
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the first clip's descriptor right after setDataSource; MediaPlayer allows the
			// caller to close it once that call returns.
			try {
				if(assetFileDescription!=null) {
					assetFileDescription.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static AssetFileDescriptor getAssetFileDescription(Context context , String filePath) throws  IOException {
		return context.getApplicationContext().getAssets().openFd(filePath);
	}
	
	/**
	 * Releases the player and drops it; a later start builds a new one, but palyNumber still
	 * blocks replay on this instance.
	 */
	public void stopPlayVoice(){
		if(mMediaPlayer != null){
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
