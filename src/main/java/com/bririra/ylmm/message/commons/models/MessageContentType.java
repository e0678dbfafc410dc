/*
 * Groups the per-kind message contracts that the beans implement. Image, position, video, red pack
 * and voice call each add their own getters to IMessage. Audio is an abstract class instead, so it
 * can hold playback state for every audio message while subclasses supply the URL, duration, text
 * and played flag.
 */
package com.bririra.ylmm.message.commons.models;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        Object getImageUrl();
    }

    interface Position extends IMessage {
        String getPicUrl();
        String getPositionTitle();
        String getPositionSubtitle();
    }
    interface Video extends IMessage {
        String getVideoUrl();
        String getVideoPic();
    }

    interface RedPack extends IMessage {
        String getRedTitle();
        String getRedId();
        String getRedToUser();
        String getRedFromUser();
        int getRedStatus();
    }
    interface VoiceCall extends IMessage {
        String getCallMessage();
        int getCallStatus();
        String getCallDuration();
    }

    abstract class Audio implements IMessage {
        /**
         * Whether the audio is playing right now; this is separate from the played flag that the
         * subclass keeps.
         */
        private boolean isPlaying=false;
        /**
         * Alternate playback address set from outside; it stays null until setProxyUrl is called.
         */
        private String proxyUrl;

        public abstract String getDuration();

        public abstract String getAudioUrl();

        public abstract String getAudioText();

        public abstract boolean getIsPlayed();

        public abstract void setIsPlayed(boolean isPlayed);



        @Override
        public String getText() {
            // Audio messages report empty text rather than null.
            return "";
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public String getProxyUrl() {
            return proxyUrl;
        }

        public void setProxyUrl(String proxyUrl) {
            this.proxyUrl = proxyUrl;
        }
    }


}
