package tv.danmaku.ijk.media.v5player;

/**
 * Package-private, so only this package can use it. All fields are public and mutable, with no
 * checks on what is assigned. Strings start as "" rather than null, and numbers start at 0. The
 * exceptions are errorCode at 200, pixFormat and profile at -1, and isAppToggleBackgroundTemp at
 * 1. An unset field therefore reads the same as one set to its default. comment and comments are
 * two separate fields.
 */
class MediaMessage {

    //状态
    public String status = "";
    //打开到显示画面的时长(ms)
    public int firstVideoFrameRenderedMs = 0;
    //第一帧音频显示时间(ms)
    public int firstAudioFrameRenderedMs = 0;
    //音频下载总字节数
    public long audioPacketBytes = 0;
    //音频下载总包数
    public long audioPacketCount = 0;
    //音频丢包数
    public long audioDropPacket = 0;
    //音频解码错误帧数
    public long audioDecodeErrorPacket = 0;
    //音频解码帧数
    public String audioFrameDecodeCount = "";
    //视频下载总字节数
    public long videoPacketBytes = 0;
    //	视频下载总包数
    public long videoPacketCount = 0;
    //视频丢包数
    public long videoDropPacket = 0;
    //视频解码错误帧数
    public long videoDecodeErrorPacket = 0;
    //推流的视频宽
    public int width = 0;
    //推流的视频高
    public int height = 0;
    // 视频解码帧数
    public long videoFrameDecodeCount = 0;
    // 丢失字节数
    public long bufferDropBytes = 0;
    // 接收字节数
    public long bufferReceiveBytes = 0;
    //关键帧间隔
    public int keyFrameInterval = 0;
    // 当前缓存的所有数据的大小
    public long bufferDataSize = 0;
    //	推流的像素格式
    public int pixFormat = -1;
    //视频压缩的profile
    public int profile = -1;
    //带宽
    public long bandWidth = 0;
    //音频码率
    public int audioBitrate = 0;
    //视频码率
    public int videoBitrate = 0;
    //视频编码帧率
    public String encodeFramerate = "";
    //视频解码帧率
    public int decodeFramerate = 0;
    //视频显示帧率
    public int renderFramerate = 0;
    //音频编码帧率
    public String audioEncodeFramerate = "";
    //音频解码帧率
    public int audioDecodeFramerate = 0;
    //音频显示帧率
    public int audioRenderFramerate = 0;
    //音频显示数
    public long audioFrameRenderCount = 0;
    //音频丢掉的帧数
    public long audioFrameDropCount = 0;
    //视频显示数
    public long videoFrameRenderCount = 0;
    //视频丢掉的帧数
    public long videoFrameDropCount = 0;
    // 音频播放耗时 ms
    public int audioFrameRenderDelay = 0;
    // 视频播放耗时 ms
    public int videoFrameRenderDelay = 0;
    // 十秒内 音频最大解码间隔
    public int audioFrameDecodeIntervalMax = 0;
    // 十秒内 音频最大显示间隔
    public int audioFrameRenderIntervalMax = 0;
    // 十秒内 视频最大解码间隔
    public int videoFrameDecodeIntervalMax = 0;
    // 十秒内 视频最大显示间隔
    public int videoFrameRenderIntervalMax = 0;
    //播放器状态
    public int playerStatus = 0;
    //首帧时间
    public String preloadTime = "";
    // 卡顿时间
    public int bufferTime = 0;
    //音频响度
    public int audioLevel = 0;
    // 音频通道数
    public int channels = 0;
    //音频采样率
    public int sampleRate = 0;
    // 音频帧大小
    public int audioFrameSize = 0;
    // CPU总占用百分比
    public int systemCpu = 0;
    //进程CPU总占用百分比
    public int appCpu = 0;

    //房间号
    public String eid = "";
    //app版本号
    public String version = "";
    //客户端地址
    public String clientIp = "";
    //服务器地址
    public String serverIp = "";
    //备注 参考主站上报
    public String comment = "";
    //拉流类型
    public String playtype = "";
    //截取tag中的uid,用来标记拉流的source字段
    public int source = 0;
    //上报id
    public  String reportId = "";
    //房间id
    public  String roomId = "";
    //用户UID
    public  String userId = "";
    //动作
    public  String action = "";
    //类型
    public String type = "";
    //子消息序号
    public  int seq = 0;
    // 唯一id号
    public  String deviceId = "";
    //消息发生时间 毫秒
    public  long ts = 0;
    //客户端
    public  String platform = "";
    //备注 参考主站上报
    public String comments = "";

    //错误码
    public int errorCode = 200;
    //网络类型 4g wifi
    public String network = "";
    // 当主播直播过程中切换了网络类型,这里保存原来的网络类型
    // 在主播切换过网络后,直播结束上报数据时,可以看到主播切换网络前网络类型和切换网络后的网络类型
    public String tempNetworkType = "";
    //设备名和版本 例如：iPhone10,3;10.3.2
    public String device = "";
    // 流名称
    public String mediaStream = "";

    // 切换前后台src
    public boolean isAppToggleBackground = false;
    // 上一次是后台还是前台
    public boolean lastAppToggleBackground = false;
    //切换前后台数量 大于1说明切换过前后台
    public int  isAppToggleBackgroundTemp = 1;

    //  卡顿时开始时间
    public  String from = "";
    //  卡顿时结束时间
    public  String to = "";
    //  卡顿段持续时间，单位毫秒
    public  int duration = 0;

    /**
     * These fields carry no unit or range in code, and each starts at 0 like the counters above.
     */
    public  int wifiStrength = 0;
    public  int mem = 0;

    public  int reportIntervalTime = 0;
    public  int gop = 0;

    public  int sampleTime = 0;

    /**
     * Starts empty rather than null, like the other string fields.
     */
    public String appId ="";

}
