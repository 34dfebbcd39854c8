package com.alnora.v5livecore.viewmodels;

import com.alnora.v5livecore.model.shape.AppendShapeModel;
import com.alnora.v5livecore.model.shape.ShapeModel;
import com.alnora.v5livecore.model.shape.UpdateShapeModel;
import com.alnora.v5livecore.model.ws.OperatePenModel;
import com.alnora.v5livecore.model.ws.response.ClearShapeResponse;
import com.alnora.v5livecore.model.ws.response.OperateShapeResponse;
import com.alnora.v5livecore.model.ws.response.QueryShapeResponse;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 与白板绘制有关的所有功能集合
 *
 * - 形状的 增、删、查、改
 * - 教具的功能集合
 */
public interface ShapeVM {
    /**
     * 根据页码，获取页码对应的形状
     */
    public abstract void queryShapes(int docID, int pageID);
    /**
     * 画笔所在位置坐标更新
     */
    public abstract void operatePen(@NotNull OperatePenModel model);
    /**
     * 设置教具最新的ID
     * @param latestID 文档最新的ID
     */
    public abstract void setLatestId(int docID, int pageID, int latestID);

    /**
     * 根据画笔ID集合，删除形状
     *
     * @param idList - 画笔ID列表
     */
    public abstract void deleteShapes(int docID, int pageID, @NotNull String[] idList);

    /**
     * 添加形状
     *
     * @param docID -  绘制的命名空间
     * @param pageID - 绘制的页码
     * @param drawID - 绘制 id
     * @param shape - 教具构造函数模型
     */
    public abstract void addShape(int docID, int pageID, @NotNull String drawID, @NotNull ShapeModel shape, boolean shouldSend);

    /**
     * 根据画笔数组，批量修改画笔
     *
     * @param docID -  绘制的命名空间
     * @param pageID - 绘制的页码
     * @param drawID - 绘制 id 数组
     * @param shape - 绘制修改内容
     */
    public abstract void updateShape(int docID, int pageID, @NotNull String[] drawID, @NotNull UpdateShapeModel shape, @Nullable String filterKey);

    /**
     * 绘制追加
     * @param docID -  绘制的命名空间
     * @param pageID - 绘制的页码
     * @param drawID - 绘制 id
     * @param shape - 绘制追加的点位集合
     */
    public abstract void appendShape(int docID, int pageID, @NotNull String drawID, boolean shouldSend, @NotNull AppendShapeModel shape);
    /**
     * Each observe flow delivers one kind of shape event. This one reports whiteboard clears,
     * which no method in this interface requests.
     */
    @NotNull
    public abstract Flow<ClearShapeResponse> observeClearShape();
    @NotNull
    public abstract Flow<OperatePenModel> observeOperatePen();
    @NotNull
    public abstract Flow<QueryShapeResponse> observeQueryShape();
    @NotNull
    public abstract Flow<OperateShapeResponse<ShapeModel>> observeAddedShape();
    @NotNull
    public abstract Flow<OperateShapeResponse<UpdateShapeModel>> observeUpdateShape();
    @NotNull
    public abstract Flow<OperateShapeResponse<AppendShapeModel>> observeAppendShape();
    @NotNull
    public abstract Flow<OperateShapeResponse<ShapeModel>> observeRemovedShape();

    /**
     * Bridges for Kotlin default arguments. Each set bit in mask$ marks a parameter the caller
     * left out.
     */
    public final class DefaultImpls {
        /**
         * Bit 16 (1 << 4) is the fifth parameter, shouldSend. When the caller omits it, the bridge
         * passes false, so the shape is only added and not sent.
         */
        public final static void addShape(final ShapeVM $this, int docID, int pageID, String drawID, ShapeModel shape, boolean shouldSend, int mask$, Object handler$) {
            // A non-null handler$ means a super call that relies on default arguments. That case
            // is rejected rather than resolved.
            if (handler$ != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addShape");
            }
            if ((mask$ & 16) != 0) {
                shouldSend = false;
            }
            $this.addShape(docID, pageID, drawID, shape, shouldSend);
        }
        /**
         * Bit 16 is the fifth parameter here as well, filterKey. When the caller omits it,
         * updateShape receives null.
         */
        public final static void updateShape(final ShapeVM $this, int docID, int pageID, String[] filed, UpdateShapeModel shape, String filterKey, int mask$, Object handler$) {
            if (handler$ != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateShape");
            }
            if ((mask$ & 16) != 0) {
                filterKey = null;
            }
            $this.updateShape(docID, pageID, filed, shape, filterKey);
        }
    }
}
