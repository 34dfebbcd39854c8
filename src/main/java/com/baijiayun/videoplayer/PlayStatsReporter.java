/*
 * Sends playback-duration statistics to a click-statistics server through Retrofit. Player events
 * (stop, pause, seek, completion, error, speed, definition or CDN change, release) flush the range
 * from playBeginTime to the current position as an "ext_normal" event. A periodic RxJava timer,
 * restarted by the playing-time listener, sends "normal" events. sendReport adds video and user
 * data to the payload and moves playBeginTime up to playEndTime, so each report starts where the
 * previous one ended. setInternalPlayer must run before any flush, because player is read without
 * a null check. Reports are dropped until onVideoInit sets videoItem.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.net.NetUtils;
import com.baijiayun.network.APIService;
import com.baijiayun.network.EmptyResponseCallAdapterFactory;
import com.baijiayun.network.LPGsonConverterFactory;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.interceptor.BJYHttpLoggingInterceptor;
import com.baijiayun.network.request.PayloadModel;
import com.baijiayun.network.statistics.PlayerStatisticsReporter;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.player.IPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class PlayStatsReporter implements PlayerStatisticsReporter {
    public IPlayer player;
    public APIService apiService;
    /**
     * Seconds between periodic reports, 120 by default. Each report's duration is also capped at
     * this many seconds, in milliseconds.
     */
    public int reportIntervalSeconds;

    /**
     * Player positions from getCurrentPosition that bound the next report. sendReport copies the
     * end into the begin once the report passes its checks.
     */
    public long playBeginTime;
    public long playEndTime;
    /**
     * Current playback speed. It divides the timer period and is sent with every report.
     */
    public float videoRate = 1.0f;
    public int definitionType;
    public String cdn;
    public long fileSize;
    public String fileType = "";
    public String uuid;
    /**
     * Raw NetUtils type, refreshed only when the timer starts. Any value below 2 makes sendReport
     * drop the report.
     */
    public int netType;
    public VideoItem videoItem;
    public Context context;
    /**
     * -1 means no group, and only other values add a bjydata field to the payload.
     */
    public int userGroup = -1;
    public String userId;
    public String userIdentity;

    /**
     * Subscription of the latest report request. The callbacks compare against it to tell whether
     * a response belongs to the current request.
     */
    public Disposable reportDisposable;
    /**
     * Periodic timer subscription. Every flush disposes it, and the next playing-time callback
     * starts a new one.
     */
    public Disposable intervalDisposable;

    public PlayStatsReporter(Context context) {
        reportIntervalSeconds = 120;
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder(OkHttpClientSingleton.getInstance());
        // In develop mode, full request and response bodies are logged for the statistics calls.
        if (BJYPlayerSDK.IS_DEVELOP_MODE) {
            BJYHttpLoggingInterceptor interceptor = new BJYHttpLoggingInterceptor();
            interceptor.setLevel(BJYHttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        // Retrofit tries call adapter factories in the order they are added, so
        // EmptyResponseCallAdapterFactory gets the first chance to handle each call.
        apiService = new Retrofit.Builder()
                .baseUrl(getStatisticsBaseUrl())
                .addCallAdapterFactory(new EmptyResponseCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                .addConverterFactory(LPGsonConverterFactory.create(PBJsonUtils.gson))
                .client(builder.build())
                .build().create(APIService.class);
    }

    // maps NetUtils network types to the report's net type codes
    public final int toNetType(int netType) {
        // Both 2 and 4 become 3, while 3 becomes 2. For example, type 5 becomes 4, and any value
        // outside 2 to 6 yields 0.
        switch (netType) {
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
        }
        return 0;
    }

    /**
     * Synchronized together with reportPeriodic so that a flush and a timer tick cannot interleave
     * their reads and writes of the two position fields.
     */
    public final synchronized void reportCurrentPlay() {
        playEndTime = player.getCurrentPosition();
        // A range that does not increase is only logged. The event is still reported with a
        // duration of zero or less.
        if (playEndTime <= playBeginTime) {
            AliYunLogHelper.getInstance().addErrorLog("playEndTime less than playStartTime, ignore it. playBeginTime=" + playBeginTime + ", playEndTime=" + playEndTime);
        }
        reportEvent("ext_normal", playBeginTime, playEndTime);
        // Once the timer stops, periodic reports resume only after the next playing-time callback
        // reaches checkIntervalReport.
        RxUtils.dispose(intervalDisposable);
    }

    @Override
    public void needReportSeek() {
    }

    public final void startReportInterval() {
        // 无流量环境不上报
        netType = NetUtils.getNetworkType(context);
        // The period shrinks as speed rises, so each tick covers about the same stretch of media.
        // At 120 s and 2.0x speed, 120000 / 2 gives 60000 ms. The float result is truncated to a
        // long.
        long period = (long) (reportIntervalSeconds * 1000L / videoRate);
        LPLogger.v("PlayerStatisticsReporter", "startReportInterval period=" + period);
        // The old timer is disposed first so that only one periodic stream is running.
        RxUtils.dispose(intervalDisposable);
        intervalDisposable = io.reactivex.z.interval(period, period, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.d())
                .subscribe(this::reportPeriodic);
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        switch (event) {
            // The log lines name each event code: stop, pause, seek, completion, log user id and
            // speed change. Any other code is ignored.
            case -99007:
                LPLogger.v("PlayerStatisticsReporter", "ON_STOP ext_normal");
                reportCurrentPlay();
                break;
            case -99005:
                LPLogger.v("PlayerStatisticsReporter", "ON_PAUSE ext_normal");
                reportCurrentPlay();
                break;
            case -99014:
                LPLogger.v("PlayerStatisticsReporter", "ON_SEEK_TO ext_normal");
                reportCurrentPlay();
                break;
            case -99016:
                LPLogger.v("PlayerStatisticsReporter", "ON_PLAY_COMPLETE ext_normal");
                reportCurrentPlay();
                // After completion, both positions reset to 0 so a replay reports from the start.
                // This runs under the lock because a timer tick may be in progress.
                synchronized (this) {
                    playEndTime = playBeginTime = 0;
                }
                break;
            case -99001:
                // carries the log user id, from which the uuid is taken
                String uuid = bundle.getString("string_data");
                parseUuid(uuid);
                break;
            case -99053:
                // playback speed changed
                onSpeedChanged(bundle.getFloat("float_data"));
                break;
            default:
                break;
        }
    }

    public void onSpeedChanged(float speed) {
        // Only a real change triggers a report. videoRate is updated after the flush, so the
        // flushed range carries the old rate.
        if (Math.abs(videoRate - speed) > 0.00000001f) {
            LPLogger.v("PlayerStatisticsReporter", "ON_SPEED_CHANGE ext_normal");
            reportCurrentPlay();
            videoRate = speed;
        }
    }

    @Override
    public void onStatusChange(PlayerStatus status) {
        // Only the error state flushes the range; every other status is ignored.
        switch (status) {
            case STATE_ERROR:
                reportCurrentPlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCDNChange(String cdn, String fileType) {
        parseFileType(cdn);
        this.cdn = fileType;
        reportCurrentPlay();
    }

    @Override
    public void onVideoDefinitionChange(int definitionType, long fileSize) {
        // The fields are updated before the flush, so the range just played is reported with the
        // new definition and file size.
        this.definitionType = definitionType;
        this.fileSize = fileSize;
        LPLogger.v("PlayerStatisticsReporter", "onVideoDefinitionChange");
        reportCurrentPlay();
    }

    public void setReportInterval(int reportIntervalSeconds) {
        // Zero or negative values are ignored and the previous interval is kept. A new value
        // affects the period at the next startReportInterval and the duration cap at once.
        if (reportIntervalSeconds <= 0) return;
        this.reportIntervalSeconds = reportIntervalSeconds;
    }

    @Override
    public void onVideoInit(String cdn, VideoItem videoItem, VideoDefinition preferVideoDefinition, String fileType, long fileSize) {
        this.videoItem = videoItem;
        setReportInterval(videoItem.reportInterval);
        this.definitionType = preferVideoDefinition.getType();
        this.cdn = fileType;
        this.fileSize = fileSize;
        // The uuid starts from the device value, and a later -99001 event can overwrite it through
        // parseUuid.
        this.uuid = VideoPlayerUtils.getUUID(context);
        parseFileType(cdn);
    }

    @Override
    public void release() {
        LPLogger.v("PlayerStatisticsReporter", "release 补个上报");
        reportCurrentPlay();
    }

    @Override
    public void setInternalPlayer(IBJYVideoPlayer listenerNotifier, IPlayer player) {
        this.player = player;
        // The listener ignores both time arguments. It only restarts the timer when none is
        // running, so playback progress is what resumes periodic reports after a flush.
        listenerNotifier.addOnPlayingTimeChangeListener((currentTime, maxTime) -> checkIntervalReport(currentTime, maxTime));
    }

    @Override
    public void setUserGroup(int userGroup) {
        this.userGroup = userGroup;
    }

    @Override
    public void setUserInfo(String userId, String userIdentity) {
        this.userId = userId;
        this.userIdentity = userIdentity;
    }

    private void checkIntervalReport(int currentTime, int maxTime) {
        // intervalDisposable is null before the first start, which also triggers a start.
        if (intervalDisposable == null || intervalDisposable.isDisposed()) {
            startReportInterval();
        }
    }

    public final void reportEvent(String event, long beginTime, long endTime) {
        PayloadModel payloadModel = new PayloadModel();
        payloadModel.uuId = uuid;
        payloadModel.type = "video_vod";
        payloadModel.event = event;
        payloadModel.playBeginTime = beginTime;
        payloadModel.playEndTime = endTime;
        // The duration is capped at the interval. For example, with a 120 s interval and a range
        // of 0 to 150000, the duration is min(150000, 120000) = 120000.
        payloadModel.duration = Math.min(endTime - beginTime, reportIntervalSeconds * 1000L);
        payloadModel.cdn = cdn;
        payloadModel.netType = toNetType(netType);
        payloadModel.resolution = getResolutionName(definitionType);
        payloadModel.fileType = fileType;
        payloadModel.fileSize = fileSize;
        payloadModel.contentType = 0;
        payloadModel.videoRate = videoRate;

        sendReport(payloadModel);
    }

    /**
     * Runs on each timer tick and ignores the tick count. It shares the lock with
     * reportCurrentPlay.
     */
    private synchronized void reportPeriodic(Long aLong) throws Exception {
        playEndTime = player.getCurrentPosition();
        reportEvent("normal", playBeginTime, playEndTime);
    }

    public final void parseUuid(String data) {
        if (TextUtils.isEmpty(data)) return;
        int startIndex = data.lastIndexOf("uuid=");
        // lastIndexOf makes the final "uuid=" win. Both absence (-1) and a match at index 0 are
        // rejected. For example, "a&uuid=xyz" gives 2 + 5 = 7, so the uuid is "xyz".
        if (startIndex <= 0) return;
        startIndex += "uuid=".length();
        try {
            uuid = data.substring(startIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void parseFileType(String url) {
        if (url != null) {
            int pos = url.lastIndexOf('.');
            // Takes the text after the last '.', cut at the first '?'. For example, "v.m3u8?t=1"
            // yields "m3u8". Without a dot, or with a dot at index 0, fileType keeps its old
            // value.
            if (pos > 0) {
                pos += 1;
                int sec = url.substring(pos).indexOf("?");
                // A '?' right after the dot gives sec 0, so the whole remainder is kept.
                if (sec > 0) {
                    fileType = url.substring(pos, pos + sec);
                } else {
                    fileType = url.substring(pos);
                }
            }
        }
    }

    public final String getResolutionName(int type) {
        // Type 5 and any unknown type both map to "audio".
        switch (type) {
            case 0:
                return "std";
            case 1:
                return "high";
            case 2:
                return "super";
            case 3:
                return "720p";
            case 4:
                return "1080p";
            case 5:
            default:
                return "audio";
        }
    }


    public final String getStatisticsBaseUrl() {
        String baseUrl;
        if ("www".equals(BJYPlayerSDK.customAPIPrefix)) {
            baseUrl = LPConstants.LPDeployType.Product == BJYPlayerSDK.DEPLOY_TYPE
                    ? "https://click.".concat(BJYPlayerSDK.customEnvironmentSuffix)
                    : "https://test-click.".concat(BJYPlayerSDK.customEnvironmentSuffix);
        } else if (BJYPlayerSDK.customAPIPrefix.endsWith("www")) {
            baseUrl = "https://".concat(BJYPlayerSDK.customAPIPrefix.substring(0, BJYPlayerSDK.customAPIPrefix.lastIndexOf("www"))).concat("click.").concat(BJYPlayerSDK.customEnvironmentSuffix);
        } else {
            baseUrl = "https://click.".concat(BJYPlayerSDK.customEnvironmentSuffix);
        }
        return baseUrl;
    }


    public final void sendReport(PayloadModel payloadModel) {
        // A dropped report does not advance playBeginTime, so the next report that is sent also
        // covers the dropped range.
        if (videoItem == null || netType < 2) {
            AliYunLogHelper.getInstance().addErrorLog("统计时长出错:" + netType + "," + (videoItem == null));
            return;
        }
        payloadModel.clientType = 3;
        payloadModel.partnerId = videoItem.videoInfo.partnerId;
        payloadModel.totalTime = videoItem.duration * 1000L;
        payloadModel.videoId = videoItem.videoId;
        payloadModel.guId = videoItem.guid;
        payloadModel.version = "4.20.0";
        payloadModel.userName = userId;
        payloadModel.userIdentity = userIdentity;
        if (userGroup != -1) {
            payloadModel.bjydata = "user_group=" + userGroup;
        }

        LPLogger.v("PlayerStatisticsReporter", "Event:" + PBJsonUtils.toString(payloadModel));

        // The start moves forward before the request is made, so the next range begins here
        // whether or not this request succeeds.
        playBeginTime = playEndTime;

        Map<String, String> params = PBJsonUtils.convertRequestJsonToMap(payloadModel);
        String useAgent = VideoPlayerUtils.encodeHeadInfo(PBUtils.getUAString(context));
        // Only the latest request's subscription is held, and each callback disposes it only while
        // its own request is still the current one.
        final Disposable[] request = new Disposable[1];
        request[0] = reportDisposable = apiService.requestToStatisticsServer(useAgent, params)
                .subscribeOn(Schedulers.d())
                .subscribe(responseBody -> {
                    if (request[0] == reportDisposable) onReportSuccess(responseBody);
                }, throwable -> {
                    if (request[0] == reportDisposable) onReportError(throwable);
                    else AliYunLogHelper.getInstance().addErrorLog("统计上报出错:" + throwable.getMessage());
                });
    }

    private void onReportSuccess(ResponseBody responseBody) throws Exception {
        // Both callbacks dispose reportDisposable, and they are only reached while their own
        // request is still the current one.
        RxUtils.dispose(reportDisposable);
    }

    private void onReportError(Throwable throwable) throws Exception {
        AliYunLogHelper.getInstance().addErrorLog("统计上报出错:" + throwable.getMessage());
        RxUtils.dispose(reportDisposable);
    }
}
