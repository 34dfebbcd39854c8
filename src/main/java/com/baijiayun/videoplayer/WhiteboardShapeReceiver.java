/*
 * Applies shape messages to one Whiteboard. Messages for another document or page are dropped and
 * the shape models of the rest are collected. While the board's current width is 0 the raw models
 * are stored; otherwise they are converted to BaseShape objects at the board's size and offset and
 * then added, appended or updated. Deletes go by shape id, and full clears go straight to the
 * board.
 */
package com.baijiayun.videoplayer;

import android.text.TextUtils;

import com.baijiayun.playback.bean.models.LPShapeModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomShapeListModel;
import com.baijiayun.playback.ppt.Whiteboard;
import com.baijiayun.playback.ppt.util.LPShapeConverter;
import com.baijiayun.playback.viewmodel.ShapeVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape消息接收
 */

public class WhiteboardShapeReceiver implements ShapeVM.LPShapeReceiverListener {
    public Whiteboard whiteboard;

    public WhiteboardShapeReceiver(Whiteboard whiteboard) {
        this.whiteboard = whiteboard;
    }

    @Override
    public void deleteShape(List<LPResRoomShapeListModel> models) {
        List<String> shapeIds = new ArrayList<>();
        for (LPResRoomShapeListModel model : models) {
            if (model.shapeId.contains(",")) {
                String[] ids = model.shapeId.split(",");
                for (String id : ids) {
                    if (!TextUtils.isEmpty(id)) {
                        shapeIds.add(id);
                    }
                }
            } else {
                shapeIds.add(model.shapeId);
            }
        }
        whiteboard.onShapeDelete(shapeIds);
    }

    @Override
    public void addShape(List<LPResRoomShapeListModel> models) {
        List<LPShapeModel> shapeModels = extractShapes(models);
        // A width of 0 is treated as an unsized board, so the raw models are handed over
        // unconverted. Otherwise the shapes are converted now, and an empty result leads to no
        // board call.
        if (whiteboard.getCurrentWidth() == 0) {
            whiteboard.setShapeModels(shapeModels);
        } else {
            List<BaseShape> shapes = convertShapes(shapeModels);
            if (!shapes.isEmpty()) {
                whiteboard.onShapeAdd(shapes);
            }
        }
    }

    @Override
    public void deleteAllShape(LPResRoomShapeListModel model) {
        // A clear for another document or page is ignored.
        if (isOtherPage(model)) {
            return;
        }
        whiteboard.onShapeClear();
    }

    @Override
    public void deleteAllShape(LPMockClearCacheModel model) {
        // A mock clear has no page check, so any mock clear empties the board as long as a board
        // is set.
        if (whiteboard == null) {
            return;
        }
        whiteboard.onShapeClear();
    }

    @Override
    public void appendShape(List<LPResRoomShapeListModel> models) {
        List<LPShapeModel> shapeModels = extractShapes(models);
        // Same split as addShape, but an unsized board gets the models through its append store.
        if (whiteboard.getCurrentWidth() == 0) {
            whiteboard.setShapeAppendModels(shapeModels);
        } else {
            List<BaseShape> shapes = convertShapes(shapeModels);
            if (!shapes.isEmpty()) {
                whiteboard.onShapeAppend(shapes);
            }
        }
    }

    @Override
    public void updateShape(List<LPResRoomShapeListModel> models) {
        List<LPShapeModel> shapeModels = extractShapes(models);
        // On an unsized board, updates replace the stored models the same way adds do.
        if (whiteboard.getCurrentWidth() == 0) {
            whiteboard.setShapeModels(shapeModels);
        } else {
            List<BaseShape> shapes = convertShapes(shapeModels);
            if (!shapes.isEmpty()) {
                whiteboard.onShapeUpdate(shapes);
            }
        }
    }

    /**
     * A message may carry a single shape, a list of shapes, both or neither; every shape present
     * is kept, in message order.
     */
    public final List<LPShapeModel> extractShapes(List<LPResRoomShapeListModel> models) {
        List<LPShapeModel> shapeModels = new ArrayList<>();
        for (LPResRoomShapeListModel model : models) {
            if (isOtherPage(model)) {
                continue;
            }
            if (model.shape != null) {
                shapeModels.add(model.shape);
            }
            if (model.shapeList != null && model.shapeList.size() > 0) {
                shapeModels.addAll(model.shapeList);
            }
        }
        return shapeModels;
    }

    /**
     * 是否不属于当前白板的文档页
     */
    public final boolean isOtherPage(LPResRoomShapeListModel model) {
        // Also true when there is no board or the message has no docId, so such messages are
        // dropped as foreign.
        if (whiteboard == null || model.docId == null || !model.docId.equals(whiteboard.getDocId()) || model.page != whiteboard.getPage()) {
            return true;
        }
        return false;
    }

    public final List<BaseShape> convertShapes(List<LPShapeModel> shapeModels) {
        List<BaseShape> shapes = new ArrayList<>();
        for (LPShapeModel shapeModel : shapeModels) {
            // Converts at the board's current size and offset; models for which the converter
            // returns null are left out.
            BaseShape baseShape = LPShapeConverter.getShapeFromModel(shapeModel,
                    whiteboard.getCurrentWidth(),
                    whiteboard.getCurrentHeight(),
                    whiteboard.getOffsetWidth(),
                    whiteboard.getOffsetHeight());
            if (baseShape != null) {
                shapes.add(baseShape);
            }
        }
        return shapes;
    }
}
