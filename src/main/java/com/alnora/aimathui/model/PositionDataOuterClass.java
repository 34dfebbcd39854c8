package com.alnora.aimathui.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PositionDataOuterClass {
  private PositionDataOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface PositionDataOrBuilder extends
      // @@protoc_insertion_point(interface_extends:PositionData)
      MessageLiteOrBuilder {

    /**
     * <code>int32 duration = 1;</code>
     * @return The duration.
     */
    int getDuration();

    /**
     * <pre>
     * 位置
     * </pre>
     *
     * <code>int32 position = 2;</code>
     * @return The position.
     */
    int getPosition();

    /**
     * <code>string uid = 3;</code>
     * @return The uid.
     */
    String getUid();
    /**
     * <code>string uid = 3;</code>
     * @return The bytes for uid.
     */
    ByteString
        getUidBytes();

    /**
     * <code>string streamUrl = 4;</code>
     * @return The streamUrl.
     */
    String getStreamUrl();
    /**
     * <code>string streamUrl = 4;</code>
     * @return The bytes for streamUrl.
     */
    ByteString
        getStreamUrlBytes();
  }
  /**
   * Protobuf type {@code PositionData}
   */
  public static final class PositionData extends
      GeneratedMessageLite<
          PositionData, PositionData.Builder> implements
      // @@protoc_insertion_point(message_implements:PositionData)
      PositionDataOrBuilder {
    private PositionData() {
      uid_ = "";
      streamUrl_ = "";
    }
    public static final int DURATION_FIELD_NUMBER = 1;
    private int duration_;
    /**
     * <code>int32 duration = 1;</code>
     * @return The duration.
     */
    @Override
    public int getDuration() {
      return duration_;
    }
    /**
     * <code>int32 duration = 1;</code>
     * @param value The duration to set.
     */
    private void setDuration(int value) {

      duration_ = value;
    }
    /**
     * <code>int32 duration = 1;</code>
     */
    private void clearDuration() {

      duration_ = 0;
    }

    public static final int POSITION_FIELD_NUMBER = 2;
    private int position_;
    /**
     * <pre>
     * 位置
     * </pre>
     *
     * <code>int32 position = 2;</code>
     * @return The position.
     */
    @Override
    public int getPosition() {
      return position_;
    }
    /**
     * <pre>
     * 位置
     * </pre>
     *
     * <code>int32 position = 2;</code>
     * @param value The position to set.
     */
    private void setPosition(int value) {

      position_ = value;
    }
    /**
     * <pre>
     * 位置
     * </pre>
     *
     * <code>int32 position = 2;</code>
     */
    private void clearPosition() {

      position_ = 0;
    }

    public static final int UID_FIELD_NUMBER = 3;
    private String uid_;
    /**
     * <code>string uid = 3;</code>
     * @return The uid.
     */
    @Override
    public String getUid() {
      return uid_;
    }
    /**
     * <code>string uid = 3;</code>
     * @return The bytes for uid.
     */
    @Override
    public ByteString
        getUidBytes() {
      return ByteString.copyFromUtf8(uid_);
    }
    /**
     * <code>string uid = 3;</code>
     * @param value The uid to set.
     */
    private void setUid(
        String value) {
      value.getClass();

      uid_ = value;
    }
    /**
     * <code>string uid = 3;</code>
     */
    private void clearUid() {

      uid_ = getDefaultInstance().getUid();
    }
    /**
     * <code>string uid = 3;</code>
     * @param value The bytes for uid to set.
     */
    private void setUidBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      uid_ = value.toStringUtf8();

    }

    public static final int STREAMURL_FIELD_NUMBER = 4;
    private String streamUrl_;
    /**
     * <code>string streamUrl = 4;</code>
     * @return The streamUrl.
     */
    @Override
    public String getStreamUrl() {
      return streamUrl_;
    }
    /**
     * <code>string streamUrl = 4;</code>
     * @return The bytes for streamUrl.
     */
    @Override
    public ByteString
        getStreamUrlBytes() {
      return ByteString.copyFromUtf8(streamUrl_);
    }
    /**
     * <code>string streamUrl = 4;</code>
     * @param value The streamUrl to set.
     */
    private void setStreamUrl(
        String value) {
      value.getClass();

      streamUrl_ = value;
    }
    /**
     * <code>string streamUrl = 4;</code>
     */
    private void clearStreamUrl() {

      streamUrl_ = getDefaultInstance().getStreamUrl();
    }
    /**
     * <code>string streamUrl = 4;</code>
     * @param value The bytes for streamUrl to set.
     */
    private void setStreamUrlBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      streamUrl_ = value.toStringUtf8();

    }

    public static PositionData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PositionData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PositionData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PositionData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PositionData parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PositionData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PositionData parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PositionData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PositionData parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PositionData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PositionData parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PositionData parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PositionData prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PositionData}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            PositionData, Builder> implements
        // @@protoc_insertion_point(builder_implements:PositionData)
        PositionDataOrBuilder {
      // Construct using PositionData.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 duration = 1;</code>
       * @return The duration.
       */
      @Override
      public int getDuration() {
        return instance.getDuration();
      }
      /**
       * <code>int32 duration = 1;</code>
       * @param value The duration to set.
       * @return This builder for chaining.
       */
      public Builder setDuration(int value) {
        copyOnWrite();
        instance.setDuration(value);
        return this;
      }
      /**
       * <code>int32 duration = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDuration() {
        copyOnWrite();
        instance.clearDuration();
        return this;
      }

      /**
       * <pre>
       * 位置
       * </pre>
       *
       * <code>int32 position = 2;</code>
       * @return The position.
       */
      @Override
      public int getPosition() {
        return instance.getPosition();
      }
      /**
       * <pre>
       * 位置
       * </pre>
       *
       * <code>int32 position = 2;</code>
       * @param value The position to set.
       * @return This builder for chaining.
       */
      public Builder setPosition(int value) {
        copyOnWrite();
        instance.setPosition(value);
        return this;
      }
      /**
       * <pre>
       * 位置
       * </pre>
       *
       * <code>int32 position = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPosition() {
        copyOnWrite();
        instance.clearPosition();
        return this;
      }

      /**
       * <code>string uid = 3;</code>
       * @return The uid.
       */
      @Override
      public String getUid() {
        return instance.getUid();
      }
      /**
       * <code>string uid = 3;</code>
       * @return The bytes for uid.
       */
      @Override
      public ByteString
          getUidBytes() {
        return instance.getUidBytes();
      }
      /**
       * <code>string uid = 3;</code>
       * @param value The uid to set.
       * @return This builder for chaining.
       */
      public Builder setUid(
          String value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>string uid = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }
      /**
       * <code>string uid = 3;</code>
       * @param value The bytes for uid to set.
       * @return This builder for chaining.
       */
      public Builder setUidBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUidBytes(value);
        return this;
      }

      /**
       * <code>string streamUrl = 4;</code>
       * @return The streamUrl.
       */
      @Override
      public String getStreamUrl() {
        return instance.getStreamUrl();
      }
      /**
       * <code>string streamUrl = 4;</code>
       * @return The bytes for streamUrl.
       */
      @Override
      public ByteString
          getStreamUrlBytes() {
        return instance.getStreamUrlBytes();
      }
      /**
       * <code>string streamUrl = 4;</code>
       * @param value The streamUrl to set.
       * @return This builder for chaining.
       */
      public Builder setStreamUrl(
          String value) {
        copyOnWrite();
        instance.setStreamUrl(value);
        return this;
      }
      /**
       * <code>string streamUrl = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearStreamUrl() {
        copyOnWrite();
        instance.clearStreamUrl();
        return this;
      }
      /**
       * <code>string streamUrl = 4;</code>
       * @param value The bytes for streamUrl to set.
       * @return This builder for chaining.
       */
      public Builder setStreamUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setStreamUrlBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:PositionData)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PositionData();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "duration_",
            "position_",
            "uid_",
            "streamUrl_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004"
              + "\u0003\u0208\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PositionData> parser = PARSER;
          if (parser == null) {
            synchronized (PositionData.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PositionData>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
      }
      throw null;
    }

    // @@protoc_insertion_point(class_scope:PositionData)
    private static final PositionData DEFAULT_INSTANCE;
    static {
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = new PositionData();
      GeneratedMessageLite.registerDefaultInstance(PositionData.class, DEFAULT_INSTANCE);
    }

    public static PositionData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PositionData> PARSER;

  }


}
