/*
 * Builds PB log-group messages at three levels of nesting. a builds one group and adds each of its
 * tags. b sets topic and source on a list message, then adds the result of a for each group. c
 * wraps the result of b in one more message.
 */
package com.volcengine.util;

import com.volcengine.model.tls.w;
import com.volcengine.model.tls.y;

import java.util.List;

/**
 * 将富模型日志组转换为 PB 日志组。
 */
public class a {
    /**
     * 将富模型日志组转换为 PB 日志组。
     *
     * @param logGroup 富模型日志组。
     * @return PB 日志组。
     */
    public static com.volcengine.model.tls.pb.a.b a(y logGroup) {
        com.volcengine.model.tls.pb.a.b.b_2 builder = com.volcengine.model.tls.pb.a.b.newBuilder();
        builder.N0(logGroup.e());
        List<w> tags = logGroup.d();
        // A null or empty tag list adds no tags; the group is still built, with the value from
        // logGroup.e() already set.
        if (tags != null && tags.size() > 0) {
            for (w tag : tags) {
                // Each tag gets its own builder, filled from the tag's b() and c() values and
                // built before it is added to the group.
                com.volcengine.model.tls.pb.a.c.b convTag = com.volcengine.model.tls.pb.a.c.newBuilder();
                convTag.x0(tag.b()).B0(tag.c());
                builder.i0(convTag.build());
            }
        }
        return builder.build();
    }

    /**
     * 将富模型日志组列表转换为PB日志组列表。
     *
     * @param topicID 日志主题ID。
     * @param source 日志来源。
     * @param logGroups 日志组列表。
     * @return PB日志组列表。
     */
    public static com.volcengine.model.tls.pb.a.e b(String topicID, String source, List<y> logGroups) {
        com.volcengine.model.tls.pb.a.e.b logGroupListBuilder = com.volcengine.model.tls.pb.a.e.newBuilder();
        // With no groups the list message is returned empty, and topicID and source are not set
        // even when they are given.
        if (logGroups == null || logGroups.size() == 0) {
            return logGroupListBuilder.build();
        }
        // A null topicID or source is skipped rather than passed to the builder.
        if (topicID != null) {
            logGroupListBuilder.b1(topicID);
        }
        if (source != null) {
            logGroupListBuilder.i1(source);
        }
        for (y logGroup : logGroups) {
            com.volcengine.model.tls.pb.a.b group = a(logGroup);
            logGroupListBuilder.p0(group);
        }
        return logGroupListBuilder.build();
    }

    /**
     * 将富模型日志组列表转换为PB日志组列表封装体。
     *
     * @param topicID 日志主题ID。
     * @param source 日志来源。
     * @param logGroups 日志组列表。
     * @return PB日志组列表封装体。
     */
    public static com.volcengine.model.tls.pb.a.f c(String topicID, String source, List<y> logGroups) {
        com.volcengine.model.tls.pb.a.f.b logGroupListWrapperBuilder = com.volcengine.model.tls.pb.a.f.newBuilder();
        // A null or empty list leaves i0 uncalled, so the wrapper is built empty; both paths end
        // in build().
        if (logGroups != null && logGroups.size() != 0) {
            logGroupListWrapperBuilder.i0(b(topicID, source, logGroups));
            return logGroupListWrapperBuilder.build();
        }
        return logGroupListWrapperBuilder.build();
    }
}
