package uyl.cn.kyddrive.jingang.chat.bean;

public class VoiceCallM {
}
