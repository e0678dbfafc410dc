/*
 * Serializable order entry that, besides plain getters and setters, derives three display values:
 * getAudioUrl picks the clip to play, getRealAudiTime picks a length, and getDestination formats
 * destination_km to two decimals. The audio choice depends on whether jiequ_audio is set and, for
 * the length, also on source, so both audio pairs and source should be set before either is read.
 * Boxed Long time fields stay null until set, and isCheck carries a selection flag.
 */
package uyl.cn.kyddrive.jingang.bean;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

public class OrderNewData implements Serializable {

    /**
     * Public and also exposed through a getter and setter; getDestination reads it directly, and
     * its default of 0.0 formats as "0.00".
     */
    public double destination_km;

    private String order_id;
    private int type;
    private String place_address;
    private String target_address;
    private String audio;
    private String audio_length;
    private String jiequ_audio;
    private String jiequ_audio_length;
    private int status;
    private String create_time;
    private int uid;
    private String image;
    private String juli;
    private String place_phone;
    private int danger;
    private int source;
    private int channel;


    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public double getDestination_km() {
        return destination_km;
    }

    public void setDestination_km(double destination_km) {
        this.destination_km = destination_km;
    }

    public String getJiequ_audio() {
        return jiequ_audio;
    }

    /**
     * Returns jiequ_audio unless it is null or empty, in which case it falls back to audio; a null
     * jiequ_audio therefore yields audio, even when audio is null too.
     */
    public String getAudioUrl() {
        if (StringUtils.isEmpty(getJiequ_audio())) {
            return getAudio();
        } else {
            return getJiequ_audio();
        }
    }

    /**
     * Uses jiequ_audio_length only when source is 2 and jiequ_audio is non-empty; every other case
     * returns audio_length. So with source 1 and both clips set, getAudioUrl returns jiequ_audio
     * while this returns audio_length.
     */
    public String getRealAudiTime() {
        if (source == 2) {
            if (!StringUtils.isEmpty(getJiequ_audio())) {
                return getJiequ_audio_length();
            } else {
                return getAudio_length();
            }
        } else {
            return getAudio_length();
        }
    }

    public void setJiequ_audio(String jiequ_audio) {
        this.jiequ_audio = jiequ_audio;
    }

    public String getJiequ_audio_length() {
        return jiequ_audio_length;
    }

    public void setJiequ_audio_length(String jiequ_audio_length) {
        this.jiequ_audio_length = jiequ_audio_length;
    }

    public int getDanger() {
        return danger;
    }

    public void setDanger(int danger) {
        this.danger = danger;
    }

    /**
     * Public counter with matching accessors; it starts at 0 and nothing in this class increments
     * it.
     */
    public int call_times;

    public int getCall_times() {
        return call_times;
    }

    public void setCall_times(int call_times) {
        this.call_times = call_times;
    }

    public String getPlace_phone() {
        return place_phone;
    }

    public void setPlace_phone(String place_phone) {
        this.place_phone = place_phone;
    }

    /**
     * Boxed Longs, so unlike the primitive fields they read as null when unset, and unboxing them
     * into a long would throw NullPointerException.
     */
    private Long in_time;
    private Long that_time;
    private Long delay;
    private boolean isCheck;//是否选中

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getType() {
        return type;
    }

    /**
     * Public string with accessors, held separately from place_phone.
     */
    public String vm_mobile;

    public String getVm_mobile() {
        return vm_mobile;
    }

    public void setVm_mobile(String vm_mobile) {
        this.vm_mobile = vm_mobile;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlace_address() {
        return place_address;
    }

    public void setPlace_address(String place_address) {
        this.place_address = place_address;
    }

    public String getTarget_address() {
        return target_address;
    }

    public void setTarget_address(String target_address) {
        this.target_address = target_address;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudio_length() {
        return audio_length;
    }

    public void setAudio_length(String audio_length) {
        this.audio_length = audio_length;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getIn_time() {
        return in_time;
    }

    public void setIn_time(Long in_time) {
        this.in_time = in_time;
    }

    public Long getThat_time() {
        return that_time;
    }

    public void setThat_time(Long that_time) {
        this.that_time = that_time;
    }

    public Long getDelay() {
        return delay;
    }

    public void setDelay(Long delay) {
        this.delay = delay;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    /**
     * Formats destination_km with pattern 0.00: 3.456 gives "3.46", 5 gives "5.00", 0.004 gives
     * "0.00"; the separator follows the default locale, so some locales give "3,46". Any Throwable
     * is printed and "0.00" returned, so callers can't tell a failure from a zero distance.
     */
    public String getDestination() {
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            String d1 = df.format(destination_km);
            return d1;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "0.00";
    }

    /**
     * Lists only part of the state: destination_km, danger, source, channel, call_times,
     * place_phone, vm_mobile and both jiequ fields are left out.
     */
    @Override
    public String toString() {
        return "OrderNewData{" +
                "order_id='" + order_id + '\'' +
                ", type=" + type +
                ", place_address='" + place_address + '\'' +
                ", target_address='" + target_address + '\'' +
                ", audio='" + audio + '\'' +
                ", audio_length='" + audio_length + '\'' +
                ", status=" + status +
                ", create_time='" + create_time + '\'' +
                ", uid=" + uid +
                ", image='" + image + '\'' +
                ", in_time=" + in_time +
                ", that_time=" + that_time +
                ", juli='" + juli + '\'' +
                ", delay=" + delay +
                ", isCheck=" + isCheck +
                '}';
    }
}
