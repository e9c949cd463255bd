/*
 * Converts map data between two model families: the common model types and the engine-side outer
 * model types, plus navigation results, camera updates, animations and listener adapters. Every
 * member is static, so the class is used as a toolbox and never instantiated. The toOuter methods
 * build engine options from common models and the toCommon methods go the other way. The LatLng
 * helpers at the bottom do the per-point copying that many other methods call. The only shared
 * mutable state is darkDriverTexture, which toPolylineOptions reads and may overwrite on each
 * call.
 */
package map.convert;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.adapter.didiadapter.DDMap;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdate.CameraUpdateParams;
import com.didi.common.map.model.CameraUpdate.CameraUpdateParams.CameraUpdateType;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.Animation.AnimationType;
import com.didi.common.map.model.hundredtwelvecovhsmf_2;
import com.didi.common.map.model.hundredtwelvecyfeocvyw_2;
import com.didi.common.map.model.hundredtwelvefmypuh_2;
import com.didi.common.map.model.hundredtwelvegpgggbz_2;
import com.didi.common.map.model.hundredtwelvehneleqi_2;
import com.didi.common.map.model.hundredtwelvelqnybivr_2;
import com.didi.common.map.model.hundredtwelvertjvzowh_2;
import com.didi.common.map.model.hundredtwelveuftipqrm_2;
import com.didi.common.map.model.hundredtwelvewpiri_2;
import com.didi.common.map.model.hundredtwelvewuehcux_2;
import com.didi.common.map.model.hundredtwelvezxyzeqq_2;
import com.didi.common.navigation.data.NavArrivedEventBackInfo;
import com.didi.common.navigation.data.NavSpeedInfo;
import com.didi.common.navigation.data.NavigationTrafficResult;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.core.element.MapExtendIcon;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.CollisionMarkerOption;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MarkerInfoWindowOption;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.animation.TranslateAnimation;
import com.didi.map.outer.model.hundredtwelveecxzidadq_2;
import com.didi.map.outer.model.hundredtwelveijfsghx_2;
import com.didi.map.outer.model.hundredtwelvektvli_2;
import com.didi.map.outer.model.hundredtwelveoqswz_2;
import com.didi.map.outer.model.hundredtwelvepsvpefkvu_2;
import com.didi.map.outer.model.hundredtwelveradelqh_2;
import com.didi.map.outer.model.hundredtwelvetqcnvdz_2;
import com.didi.map.outer.model.hundredtwelveujzouqxbs_2;
import com.didi.map.outer.model.hundredtwelveyklbb_2;
import com.didi.map.outer.model.hundredtwelveyndbsdkkt;

import app.zendara.MapPointInfo;
import app.zendara.MapTrafficIcon;
import app.zendara.TrafficBubbleListener;

import coord.CoordConverter;

import util.BitmapResolver;

import java.util.ArrayList;
import java.util.List;

import overlay.OverlayElement;

import collision.AnchorBitmapSource;
import collision.CollisionGroupSource;
import collision.CollisionMarkerSource;

/**
 * Most converters return null for null input. The exceptions are toNavSpeedInfo and
 * toAnchorBitmaps, which return empty objects, toOuterLatLngList, which returns an empty list,
 * toInfoWindowPositionCode, which returns 1, and toGeoPoint, which does no null check.
 */
public class MapConverter {

    /**
     * Builds an engine marker option from a common marker model field by field. The two getters
     * checked first, the position, the bitmap and the bounds are written only when non-null, so
     * the new object's own defaults stay in place otherwise. Every other property is written
     * unconditionally, so zero or false values on the model replace the defaults.
     */
    public static hundredtwelveyndbsdkkt toOuterMarkerOptions(com.didi.common.map.model.hundredtwelveyndbsdkkt model) {
        if (null == model) {
            return null;
        }
        hundredtwelveyndbsdkkt out = new hundredtwelveyndbsdkkt();

        if (null != model.hundredtwelveyklbb()) {
            out.hundredtwelveozjisdij(model.hundredtwelveyklbb());
        }
        if (null != model.hundredtwelvertjvzowh()) {
            out.hundredtwelvefcvzf(model.hundredtwelvertjvzowh());
        }

        // toOuterLatLng returns null for a null position, and in that case position() is never
        // called.
        LatLng position = toOuterLatLng(model.hundredtwelvezxyzeqq());
        if (null != position) {
            out.position(position);
        }
        // The descriptor is wrapped through toOuterBitmapHolder, and a null descriptor leaves the
        // output with no bitmap set.
        hundredtwelvektvli_2 bitmapHolder = toOuterBitmapHolder(model.hundredtwelveyndbsdkkt());
        if (null != bitmapHolder) {
            out.hundredtwelvefnfmpxi(bitmapHolder);
        }
        out.hundredtwelvekahbzuery(model.hundredtwelveecxzidadq(), model.hundredtwelvefmypuh());
        out.hundredtwelvexrdnrzon(model.hundredtwelveradelqh());
        out.clockwise(model.hundredtwelvegnloz());
        out.alpha(model.hundredtwelveujzouqxbs());
        out.visible(model.hundredtwelveijfsghx());
        out.zIndex(model.hundredtwelvekahbzuery());
        out.hundredtwelvennvnethgl(model.hundredtwelveippsgvxn());
        out.is3D(model.hundredtwelveljsxlip());
        out.avoidAnnocation(model.hundredtwelvefcvzf());
        out.hundredtwelveefkcljju(model.hundredtwelvekahbzuery());
        out.avoidAnnocation(model.hundredtwelveiuuypw());
        out.hundredtwelvektvli(model.hundredtwelveislkr().hundredtwelvetqcnvdz());
        out.hundredtwelvefmypuh(model.hundredtwelvefnfmpxi());
        out.clickable(model.hundredtwelvektvli());
        out.setNoDistanceScale(model.hundredtwelvejtgnvu());
        // toOuterLatLngBounds yields null only when the model returns null bounds; the corners
        // themselves are not checked here.
        LatLngBounds bounds = toOuterLatLngBounds(model.hundredtwelvewuehcux());
        if(null != bounds) {
            out.hundredtwelvepuaoz(bounds);
        }
        return out;
    }

    /**
     * Copies three values from the common model onto a new hundredtwelveradelqh_2; no conversion
     * is applied to any of them.
     */
    public static hundredtwelveradelqh_2 toAngleInfo(hundredtwelvezxyzeqq_2 model) {
        if (null == model) {
            return null;
        }
        hundredtwelveradelqh_2 out = new hundredtwelveradelqh_2();
        out.hundredtwelvekahbzuery(model.hundredtwelveraynu());
        out.hundredtwelveceqkykksf(model.hundredtwelvennvnethgl());
        out.hundredtwelvegpgggbz(model.hundredtwelvekahbzuery());
        return out;
    }

    /**
     * Only the screen padding is carried over, and no other field of the source is read.
     */
    public static CollisionGroupOption toCollisionGroupOption(CollisionGroupSource model) {
        if (null == model) {
            return null;
        }
        CollisionGroupOption out = new CollisionGroupOption();
        out.setScreenPadding(model.getScreenPadding());
        return out;
    }

    /**
     * Writes two values straight into the option's public fields rather than through setters.
     */
    public static MarkerInfoWindowOption toMarkerInfoWindowOption(hundredtwelvewuehcux_2 model) {
        if (null == model) {
            return null;
        }
        MarkerInfoWindowOption out = new MarkerInfoWindowOption();
        out.bestViewInclude = model.hundredtwelvekahbzuery();
        out.infoWindowZindex = model.hundredtwelveceqkykksf();
        return out;
    }

    /**
     * Returns null both for a null model and for a model without a point, so a caller never
     * receives an option with a null position. Otherwise the converted point is paired with the
     * value of hundredtwelvekahbzuery().
     */
    public static hundredtwelveoqswz_2 toOuterWeightedPoint(hundredtwelveuftipqrm_2 model) {
        if (null == model) {
            return null;
        }
        if (model.hundredtwelveceqkykksf() == null) {
            return null;
        }
        LatLng latLng = toOuterLatLng(model.hundredtwelveceqkykksf());
        return new hundredtwelveoqswz_2(latLng, model.hundredtwelvekahbzuery());
    }

    /**
     * Passes the three getter results to the constructor in the order shown, unchanged.
     */
    public static hundredtwelvehneleqi_2 toCommonItem(hundredtwelvetqcnvdz_2 model) {
        if(null == model) {
            return null;
        }
        return new hundredtwelvehneleqi_2(model.hundredtwelvekahbzuery(), model.hundredtwelvektvli(),
                model.hundredtwelveceqkykksf());
    }

    /**
     * Builds a collision marker either from a route section or from a single position. When the
     * source has a section, the section wins and getPosition() is never read.
     */
    public static CollisionMarkerOption toCollisionMarkerOption(CollisionMarkerSource model) {
        if (null == model) {
            return null;
        }
        // out is assigned exactly once in the if/else below, so it is definitely assigned before
        // the shared setters run.
        CollisionMarkerOption out;
        CollisionMarkerOption.Section section = new CollisionMarkerOption.Section();
        boolean isSection = false;
        // Route points go through toOuterLatLngList, which turns a null list into an empty one
        // rather than null; the other section fields are copied as they are.
        if (null != model.getSection()) {
            section.sectionCount = model.getSection().sectionCount;
            section.routePoints = toOuterLatLngList(model.getSection().routePoints);
            section.endNums = model.getSection().endNums;
            section.startNums = model.getSection().startNums;
            section.routeID = model.getSection().routeID;
            isSection = true;
        }
        if (isSection) {
            out = new CollisionMarkerOption(section);
        } else {
            // With no section the position is converted directly, and a null position is passed on
            // to the constructor as null.
            LatLng position = toOuterLatLng(model.getPosition());
            out = new CollisionMarkerOption(position);
        }
        // The type is normalised through toGlFormat, so only 2, 16, 256 and 32768 can reach the
        // option and anything else arrives as 0.
        out.setType(toGlFormat(model.getType()));
        out.is3D(model.isIs3D());
        out.zIndex(model.getZIndex());
        out.flat(model.isFlat());
        out.setPriority(model.getPriority());
        out.alpha(model.getAlpha());
        out.avoidAnnocation(model.isAvoidAnnocation());
        out.setNoDistanceScale(model.isNoDistanceScale());
        out.clockwise(model.isClockwise());

        // Anchor bitmaps are appended in list order. Entries whose bitmap is null are skipped
        // rather than failing, and a null or empty list adds nothing.
        if (null != model.getAnchorBitmaps()) {
            List<AnchorBitmapSource> anchorBitmapList = model.getAnchorBitmaps();
            if (anchorBitmapList.size() > 0) {
                for (AnchorBitmapSource source : anchorBitmapList) {
                    if (source.getBitmap() != null) {
                        // Each descriptor is built by the static hundredtwelvefsguq from the
                        // source bitmap's hundredtwelveceqkykksf() value and the source's two
                        // anchor coordinates.
                        AnchorBitmapDescriptor anchorDesc = hundredtwelveijfsghx_2.
                                hundredtwelvefsguq(source.getBitmap().hundredtwelveceqkykksf(),
                                        source.getAnchorX(), source.getAnchorY());
                        out.addAnchorBitmap(anchorDesc);
                    }
                }
            }
        }

        return out;
    }

    /**
     * Unwraps overlay elements into engine objects. Null or empty input returns null, and null
     * items are dropped. Each remaining element's getElement() must be a hundredtwelveecxzidadq_2,
     * or the cast throws ClassCastException. The result's size equals the number of non-null
     * items.
     */
    public static List<hundredtwelveecxzidadq_2> toOuterMarkerList(List<OverlayElement> model) {
        if (null == model || model.isEmpty()) {
            return null;
        }
        int size = model.size();
        List<hundredtwelveecxzidadq_2> out = new ArrayList<>(size);
        for (OverlayElement item : model) {
            if (null != item) {
                out.add((hundredtwelveecxzidadq_2) item.getElement());
            }
        }
        return out;
    }

    /**
     * Builds tile overlay options and bridges up to three callback interfaces across the two model
     * families. Each callback is wrapped only when the model returns one at conversion time. The
     * wrappers call the model's getter again on every invocation instead of holding the first
     * result, so they forward to whatever the getter returns at that moment.
     */
    public static hundredtwelveujzouqxbs_2 toOuterTileOverlayOptions(hundredtwelvecyfeocvyw_2 model) {
        if (null == model) {
            return null;
        }
        hundredtwelveujzouqxbs_2 out = new hundredtwelveujzouqxbs_2();

        if (null != model.hundredtwelveijfsghx()) {
            // The point list passes through toOuterWeightedPointList, which keeps entries without
            // a point as null elements.
            out.hundredtwelveefkcljju(toOuterWeightedPointList(model.hundredtwelveijfsghx()));
        }
        out.hundredtwelveraynu(model.hundredtwelvegpgggbz());

        if(null != model.hundredtwelvekahbzuery()){
            // Adapts a double-to-int callback: the engine calls this wrapper, and it returns the
            // common callback's answer unchanged.
            out.hundredtwelveceqkykksf(new hundredtwelveujzouqxbs_2.hundredtwelvekahbzuery_2() {
                @Override
                public int hundredtwelveceqkykksf(double d) {
                    return model.hundredtwelvekahbzuery().hundredtwelveceqkykksf(d);
                }
            });
        }
        if(null != model.hundredtwelvecovhsmf()){
            // Forwards a no-argument notification to the common side with nothing added.
            out.hundredtwelvennvnethgl(new hundredtwelveujzouqxbs_2.hundredtwelvektvli_2() {
                @Override
                public void hundredtwelveceqkykksf() {
                    model.hundredtwelvecovhsmf().hundredtwelveceqkykksf();
                }
            });
        }
        if(null != model.hundredtwelvektvli()){
            // Bridges a two-method interface. The first method forwards the color index and
            // returns the float array untouched.
            out.hundredtwelvefsguq(new hundredtwelveujzouqxbs_2.hundredtwelveceqkykksf_2() {
                @Override
                public float[] hundredtwelveceqkykksf(int colorIndex) {
                    return model.hundredtwelvektvli().hundredtwelveceqkykksf(colorIndex);
                }

                @Override
                public int[] hundredtwelvekahbzuery(List<hundredtwelvetqcnvdz_2> list,
                                            float[] pre,
                                            int pre_x,
                                            int current_x,
                                            final hundredtwelveujzouqxbs_2.hundredtwelvekahbzuery_2 zoomProvider) {
                    // The engine's item list is converted to common items before forwarding. A
                    // null list becomes null, and null items are dropped by toCommonItemList.
                    List<hundredtwelvehneleqi_2> preList = toCommonItemList(list);
                    return model.hundredtwelvektvli().hundredtwelvekahbzuery(preList, pre, pre_x, current_x,
                            new hundredtwelvecyfeocvyw_2.hundredtwelvekahbzuery_2() {
                                @Override
                                public int hundredtwelveceqkykksf(double d) {
                                    return zoomProvider.hundredtwelveceqkykksf(d);
                                }
                            });
                }
            });
        }
        return out;
    }

    /**
     * Copies a region. The two LatLng getters go through toOuterLatLng, so a missing point stays
     * null, and three scalar values are copied as they are.
     */
    public static com.didi.map.outer.model.hundredtwelvekahbzuery_2 toOuterRegion(com.didi.common.map.model.hundredtwelvekahbzuery_2 region) {
        if (null == region) {
            return null;
        }
        com.didi.map.outer.model.hundredtwelvekahbzuery_2 out = new com.didi.map.outer.model.hundredtwelvekahbzuery_2();
        out.hundredtwelvehneleqi(toOuterLatLng(region.hundredtwelvekybtpt()));
        out.hundredtwelveijfsghx(toOuterLatLng(region.hundredtwelvehneleqi()));
        out.hundredtwelvekahbzuery(region.hundredtwelveraynu());
        out.hundredtwelvektvli(region.hundredtwelveuftipqrm());
        out.hundredtwelvekybtpt(region.hundredtwelvecyfeocvyw());
        return out;
    }

    /**
     * Only the first value is converted as a LatLng; the other seven are passed through unchanged.
     */
    public static com.didi.map.outer.model.hundredtwelveuftipqrm_2 toOuterPositionOptions(com.didi.common.map.model.hundredtwelveraynu_2 model) {
        if (null == model) {
            return null;
        }
        com.didi.map.outer.model.hundredtwelveuftipqrm_2 out = new com.didi.map.outer.model.hundredtwelveuftipqrm_2();
        out.hundredtwelveceqkykksf(toOuterLatLng(model.hundredtwelveraynu()));
        out.hundredtwelvekahbzuery(model.hundredtwelveuftipqrm());
        out.hundredtwelvecyfeocvyw(model.hundredtwelvehneleqi());
        out.hundredtwelveoqswz(model.hundredtwelvekybtpt());
        out.hundredtwelvetqcnvdz(model.hundredtwelvecyfeocvyw());
        out.hundredtwelvewpiri(model.hundredtwelveijfsghx());
        out.hundredtwelveujzouqxbs(model.hundredtwelvekahbzuery());
        out.hundredtwelvekybtpt(model.hundredtwelveoqswz());
        return out;
    }

    /**
     * Null check followed by delegation. toOuterAnimationImpl repeats the same check, so either
     * entry point returns null for null input.
     */
    public static com.didi.map.outer.model.animation.hundredtwelvekahbzuery_2 toOuterAnimation(Animation model) {
        if (null == model) {
            return null;
        }
        return toOuterAnimationImpl(model);
    }

    /**
     * Builds engine polyline options from a common polyline model. Fixed settings come first, then
     * points and styling. A branch on the line type may replace the value first passed to q and
     * picks a texture. Then come color indices, segments, dash state and a final call to g. The
     * model's point list must be non-null because its size is read directly.
     */
    public static PolylineOptions toPolylineOptions(com.didi.common.map.model.hundredtwelveecxzidadq_2 model, Context context) {
        if (null == model) {
            return null;
        }
        PolylineOptions ret = new PolylineOptions();

        ret.e(model.hundredtwelveljsxlip());

        // The arrow texture is set on every polyline whatever its type.
        ret.hundredtwelveuftipqrm(arrowTexture);

        List<com.didi.common.map.model.LatLng> points = model.hundredtwelvertjvzowh();
        // Each point is converted with toOuterLatLng, and a null entry becomes a null entry in the
        // same position.
        List<LatLng> out = new ArrayList<>(points.size());
        for (com.didi.common.map.model.LatLng p : points) {
            out.add(MapConverter.toOuterLatLng(p));
        }
        // The raw type value goes to q first. The branch below passes 4 for type 5, 5 for type 4
        // and 2 for types 1 and 2, while any other type keeps the raw value.
        ret.q(model.hundredtwelvexrdnrzon());
        ret.o(out);
        ret.hundredtwelvekybtpt(model.hundredtwelvelqnybivr());
        // The width is cast to float and handed to BitmapResolver.createWidthBitmap together with
        // the context.
        ret.y(BitmapResolver.createWidthBitmap(context, (float) model.hundredtwelvezcpzjblln()));
        ret.z(model.hundredtwelvekahbzuery());
        ret.x(model.hundredtwelveijfsghx());
        ret.hundredtwelveraynu(model.hundredtwelveiuuypw());
        ret.f(model.hundredtwelvedidsefr());

        ret.s(model.hundredtwelveyklbb());
        ret.r(model.hundredtwelveozjisdij());
        ret.hundredtwelveefkcljju(model.hundredtwelvefcvzf());

        // This list and the one in the final g call go through toOuterLatLngs, so null or empty
        // lists arrive as null.
        ret.hundredtwelveippsgvxn(model.hundredtwelvewuehcux(), MapConverter.toOuterLatLngs(model.hundredtwelveyndbsdkkt()));

        // Types 2 and 5 share texture selection. Example: type 5 with hundredtwelvefnfmpxi() == 3
        // and an empty texture path passes 4 to q, then pointTexture with 1 to i. The same model
        // with type 2 passes 2 instead of 4.
        if (model.hundredtwelvexrdnrzon() == 2 || model.hundredtwelvexrdnrzon() == 5) {
            if (model.hundredtwelvexrdnrzon() == 5) {
                ret.q(4);
            } else {
                ret.q(2);
            }
            // 1 selects blueWalkTexture and 2 walkGrayTexture. 3 selects the model's own path if
            // it is non-empty, and any other value selects pointTexture.
            if (model.hundredtwelvefnfmpxi() == 1) {
                ret.i(blueWalkTexture, "", 1);
            } else if (model.hundredtwelvefnfmpxi() == 2) {
                ret.i(walkGrayTexture, "", 1);
            } else if (model.hundredtwelvefnfmpxi() == 3) {
                String texturePath = model.hundredtwelvepuaoz();
                // TextUtils.isEmpty treats both null and "" as empty, so either falls back to
                // pointTexture.
                if (!TextUtils.isEmpty(texturePath)) {
                    ret.i(texturePath, "", 1);
                } else {
                    ret.i(pointTexture, "", 1);
                }
            } else {
                ret.i(pointTexture, "", 1);
            }
        } else if (model.hundredtwelvexrdnrzon() == 4) {
            ret.q(5);
        } else if (model.hundredtwelvexrdnrzon() == 1) {
            ret.q(2);
            String texturePath = model.hundredtwelvepuaoz();
            if (!TextUtils.isEmpty(texturePath)) {
                ret.i(texturePath, "", 1);
            } else {
                ret.i(pointTexture, "", 1);
            }
        } else{
            // Every remaining type uses the driver texture with 12 instead of 1. Codes 101 and 103
            // pick the same dark file and 102 a light file. Any other code leaves
            // darkDriverTexture as the last call left it, because the field is static and shared
            // by all calls.
            int currentColor = DDMap.CURRENT_COLOR_TEXTURE_TYPE;//染色纹理type
            if (currentColor == 101) {
                darkDriverTexture = "color_texture_driver_dark_didi.png";
            } else if (currentColor == 102) {
                darkDriverTexture = "color_texture_driver_light_didi.png";
            } else if (currentColor == 103) {
                darkDriverTexture = "color_texture_driver_dark_didi.png";
            }
            ret.i(darkDriverTexture, "", 12);
        }
        // Each entry contributes its colorIndex and pointIndex at the same position of two
        // parallel arrays, color first, which is the row order toCommonPolyline reads back.
        // Example: entries (color 3, point 10) and (color 5, point 20) give k([3,5], [10,20]). A
        // null array skips k entirely.
        com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelveijfsghx_2[] cIndex = model.hundredtwelvewrlegge();
        if (null != cIndex) {
            int size = cIndex.length;
            int[] colorIndexs = new int[size];
            int[] endIndexs = new int[size];
            for (int i = 0; i < size; i++) {
                com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelveijfsghx_2 index = cIndex[i];
                colorIndexs[i] = index.colorIndex;
                endIndexs[i] = index.pointIndex;
            }
            ret.k(colorIndexs, endIndexs);
        }

        // Segments are copied five values at a time into new engine segment objects, and null
        // segments are skipped.
        List<com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelvecovhsmf_2> segments = model.hundredtwelvetfgizqxa();
        List<PolylineOptions.hundredtwelvektvli_2> segs = new ArrayList<>();
        if (segments != null && !segments.isEmpty()) {
            for (com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelvecovhsmf_2 s : segments) {
                if (s != null) {
                    PolylineOptions.hundredtwelvektvli_2 ps = new PolylineOptions.hundredtwelvektvli_2();
                    ps.hundredtwelvegpgggbz(s.hundredtwelveceqkykksf());
                    ps.hundredtwelvennvnethgl(s.hundredtwelveijfsghx());
                    ps.hundredtwelvefsguq(s.hundredtwelvekahbzuery());
                    ps.hundredtwelveefkcljju(s.hundredtwelvektvli());
                    ps.hundredtwelveraynu(s.hundredtwelvecovhsmf());
                    segs.add(ps);
                }
            }
        }
        // t is called only when at least one segment was converted, so a null, empty or all-null
        // segment list makes no call to t.
        if (!segs.isEmpty()) {
            ret.t(segs);
        }
        // Only 0 and 1 are mapped, to d(false) and d(true); any other value makes no call to d.
        int dashType = model.hundredtwelveislkr();
        if (dashType == 0) {
            ret.d(false);
        } else if (dashType == 1) {
            ret.d(true);
        }

        ret.g(model.hundredtwelveecxzidadq(), MapConverter.toOuterLatLngs(model.hundredtwelveujzouqxbs()), model.hundredtwelveippsgvxn());
        return ret;
    }

    /**
     * The first getter's LatLng list goes through toOuterLatLngs, where null or empty becomes
     * null; the other eleven values pass through unchanged.
     */
    public static hundredtwelveyklbb_2 toOuterOverlayOptions(hundredtwelvertjvzowh_2 model) {
        if (null == model) {
            return null;
        }
        hundredtwelveyklbb_2 out = new hundredtwelveyklbb_2();

        out.hundredtwelveijfsghx(toOuterLatLngs(model.hundredtwelveecxzidadq()));
        out.hundredtwelvegpgggbz(model.hundredtwelvecyfeocvyw());
        out.hundredtwelvezxyzeqq(model.hundredtwelvefmypuh());
        out.hundredtwelveradelqh(model.hundredtwelvelqnybivr());
        out.hundredtwelveulfstd(model.hundredtwelveijfsghx());
        out.hundredtwelvepsvpefkvu(model.hundredtwelvekahbzuery());
        out.hundredtwelvewrlegge(model.hundredtwelvepuaoz());
        out.hundredtwelvertjvzowh(model.hundredtwelvefnfmpxi());
        out.hundredtwelvetfgizqxa(model.hundredtwelvewuehcux());
        out.hundredtwelvefnfmpxi(model.hundredtwelvewpiri());
        out.hundredtwelvewuehcux(model.hundredtwelveujzouqxbs());
        out.hundredtwelveyndbsdkkt(model.hundredtwelveoqswz());

        return out;
    }

    /**
     * Wraps a common map callback so the engine can call it. onFinish and onCancel forward one to
     * one, and a null callback yields null rather than a wrapper.
     */
    public static DidiMap.hundredtwelveceqkykksf_2 toOuterCallback(final Map.hundredtwelvekahbzuery_2 callback) {
        return callback == null ? null : new DidiMap.hundredtwelveceqkykksf_2() {

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
    }

    /**
     * Same pattern for surface changes: a single forwarded method, with null in giving null out.
     */
    public static SurfaceChangeListener toSurfaceChangeListener(final Map.hundredtwelvewrlegge_2 callback) {
        return callback == null ? null : new SurfaceChangeListener() {

            @Override
            public void onSurfaceChange() {
                callback.onSurfaceChange();
            }
        };
    }

    /**
     * The position is converted with toCommonLatLng, and the id, text, timestamp and status go to
     * the constructor in that order, ahead of the position.
     */
    public static hundredtwelvelqnybivr_2 toOverlayInfo(MapPointInfo locationInfo) {
        if (null == locationInfo) {
            return null;
        }
        com.didi.common.map.model.LatLng latLng = toCommonLatLng(locationInfo.getPosition());
        return new hundredtwelvelqnybivr_2(locationInfo.getId(), locationInfo.getText(), locationInfo.getTimestamp(), locationInfo.getStatus(), latLng);
    }

    /**
     * Same approach for a traffic icon: name, sub id, converted position, type and count, in that
     * constructor order.
     */
    public static hundredtwelvefmypuh_2 toMapTrafficIcon(MapTrafficIcon locationInfo) {
        if (null == locationInfo) {
            return null;
        }
        com.didi.common.map.model.LatLng latLng = toCommonLatLng(locationInfo.getPosition());
        hundredtwelvefmypuh_2 info = new hundredtwelvefmypuh_2(locationInfo.getName(),
                locationInfo.getSubId(), latLng, locationInfo.getType(), locationInfo.getCount());
        return info;
    }

    /**
     * Copies a navigation traffic result into a new list of new item objects, copying six fields
     * per item. The source list must be non-null; its size presizes the output.
     */
    public static NavigationTrafficResult toNavigationTrafficResult(com.didi.navi.outer.navigation.NavigationTrafficResult result) {
        if (null == result) {
            return null;
        }
        NavigationTrafficResult out = new NavigationTrafficResult();
        out.routeId = result.routeId;
        out.navigationTraffics = new ArrayList<>(result.navigationTraffics.size());
        for (com.didi.navi.outer.navigation.NavigationTrafficResult.NavigationTraffic trafficItem : result.navigationTraffics) {
            NavigationTrafficResult.NavigationTraffic item = new NavigationTrafficResult.NavigationTraffic();
            item.status = trafficItem.status;
            item.color = trafficItem.color;
            item.startCoorIndex = trafficItem.startCoorIndex;
            item.startShapeOffset = trafficItem.startShapeOffset;
            item.endCoorIndex = trafficItem.endCoorIndex;
            item.endShapeOffset = trafficItem.endShapeOffset;
            out.navigationTraffics.add(item);
        }
        return out;
    }

    /**
     * Unlike most converters here, a null source yields a freshly constructed NavSpeedInfo and
     * never null, so callers can read it without a null check.
     */
    public static NavSpeedInfo toNavSpeedInfo(com.didi.navi.core.model.NavSpeedInfo result) {
        NavSpeedInfo out = new NavSpeedInfo();
        if (null == result) {
            return out;
        }
        out.setGpsSpeed(result.getGpsSpeed());
        out.setSpeedIconKind(result.getSpeedIconKind());
        out.setAverageSpeed(result.getAverageSpeed());
        out.setAverSpeedIconKind(result.getAverSpeedIconKind());
        out.setRemanenDistance(result.getRemanenDistance());
        return out;
    }

    /**
     * Each of the three points is rebuilt from its latitude and longitude through
     * CoordConverter.create and then toGeoPoint, so all three getters must return non-null points.
     * The last three values are copied as they are.
     */
    public static NavArrivedEventBackInfo toNavArrivedInfo(com.didi.navi.core.model.NavArrivedEventBackInfo result) {
        if (null == result) {
            return null;
        }
        NavArrivedEventBackInfo out = new NavArrivedEventBackInfo();
        com.didi.map.core.point.GeoPoint p = CoordConverter.create(result.getOriginalPoint().latitude, result.getOriginalPoint().longitude);
        GeoPoint pgeo = MapConverter.toGeoPoint(p);
        out.setOriginalPoint(pgeo);

        p = CoordConverter.create(result.getMatchedPoint().latitude, result.getMatchedPoint().longitude);
        pgeo = MapConverter.toGeoPoint(p);
        out.setMatchedPoint(pgeo);

        p = CoordConverter.create(result.getDestPoint().latitude, result.getDestPoint().longitude);
        pgeo = MapConverter.toGeoPoint(p);
        out.setDestPoint(pgeo);

        out.setDestNo(result.getDestNo());
        out.setCallBackType(result.getCallBackType());
        out.setRouteId(result.getRouteId());
        return out;
    }

    /**
     * Builds the common GeoPoint from the E6 integer getters; the point must be non-null.
     */
    public static GeoPoint toGeoPoint(com.didi.map.core.point.GeoPoint point) {
        return new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
    }

    /**
     * Adapts a common callback to TrafficBubbleListener. Icon taps and point updates are converted
     * with toMapTrafficIcon and toOverlayInfo before forwarding. Label clicks pass the id straight
     * through, and extend-icon clicks make no call.
     */
    public static TrafficBubbleListener toOuterListener(final Map.hundredtwelveecxzidadq_2 callback) {
        return callback == null ? null : new TrafficBubbleListener() {
            @Override
            public void onExtendIconClick(MapExtendIcon extendIcon) {

            }

            @Override
            public void onIconTap(MapTrafficIcon icon) {
                callback.hundredtwelvektvli(MapConverter.toMapTrafficIcon(icon));
            }

            @Override
            public void onPointUpdate(MapPointInfo pointInfo) {
                callback.hundredtwelvekahbzuery(MapConverter.toOverlayInfo(pointInfo));
            }

            @Override
            public void onLabelClick(String id) {
                callback.hundredtwelveceqkykksf(id);
            }
        };
    }

    /**
     * Converts each entry with toOuterWeightedPoint. Entries that are null or lack a point become
     * null elements, so the output size always equals the input size. A null list returns null,
     * and an empty one returns an empty list.
     */
    public static List<hundredtwelveoqswz_2> toOuterWeightedPointList(java.util.List<hundredtwelveuftipqrm_2> path) {
        if (path == null) {
            return null;
        }
        java.util.List<hundredtwelveoqswz_2> ret = new ArrayList<hundredtwelveoqswz_2>();
        for (hundredtwelveuftipqrm_2 p : path) {
            ret.add(MapConverter.toOuterWeightedPoint(p));
        }
        return ret;
    }

    /**
     * Null items are skipped, so the result can be shorter than the input. Null input returns
     * null, and an empty list returns an empty list.
     */
    public static List<hundredtwelvehneleqi_2> toCommonItemList(List<hundredtwelvetqcnvdz_2> model) {
        if (null == model) {
            return null;
        }
        List<hundredtwelvehneleqi_2> out = new ArrayList<>();
        for (hundredtwelvetqcnvdz_2 item : model) {
            if (null != item) {
                out.add(MapConverter.toCommonItem(item));
            }
        }
        return out;
    }

    /**
     * Dispatches on the animation type and casts the model to the matching common subclass, so a
     * model whose type disagrees with its class throws ClassCastException. A type not listed
     * leaves out null, and no interpolator or duration is set.
     */
    public static com.didi.map.outer.model.animation.hundredtwelvekahbzuery_2 toOuterAnimationImpl(Animation model) {
        if (null == model) {
            return null;
        }
        AnimationType type = model.hundredtwelvektvli();
        com.didi.map.outer.model.animation.hundredtwelvekahbzuery_2 out = null;
        if (type == AnimationType.ALPHA) {
            com.didi.common.map.model.animation.hundredtwelveceqkykksf_2 am =
                    (com.didi.common.map.model.animation.hundredtwelveceqkykksf_2) model;
            out = new com.didi.map.outer.model.animation.hundredtwelveceqkykksf_2(am.hundredtwelvegpgggbz(), am.hundredtwelvefsguq());
        } else if (type == AnimationType.SCALE) {
            com.didi.common.map.model.animation.hundredtwelvecovhsmf_2 am = (com.didi.common.map.model.animation.hundredtwelvecovhsmf_2) model;
            out = new com.didi.map.outer.model.animation.hundredtwelvegpgggbz_2(am.hundredtwelvegpgggbz(), am.hundredtwelveefkcljju(),
                    am.hundredtwelvefsguq(), am.hundredtwelvennvnethgl());
        } else if (type == AnimationType.TRANSLATE) {
            com.didi.common.map.model.animation.hundredtwelvegpgggbz_2 am = (com.didi.common.map.model.animation.hundredtwelvegpgggbz_2) model;
            out = new TranslateAnimation(toOuterLatLng(am.hundredtwelvegpgggbz()));
        } else if (type == AnimationType.ROTATE) {
            com.didi.common.map.model.animation.hundredtwelveijfsghx_2 am = (com.didi.common.map.model.animation.hundredtwelveijfsghx_2) model;
            out = new com.didi.map.outer.model.animation.hundredtwelvecovhsmf_2(am.hundredtwelvegpgggbz(), am.hundredtwelveraynu(),
                    am.hundredtwelvefsguq(), am.hundredtwelveefkcljju(), am.hundredtwelvennvnethgl());
        } else if (type == AnimationType.EMERGE) {
            com.didi.common.map.model.animation.hundredtwelvektvli_2 am =
                    (com.didi.common.map.model.animation.hundredtwelvektvli_2) model;
            out = new com.didi.map.outer.model.animation.hundredtwelveijfsghx_2(toOuterLatLng(am.hundredtwelvegpgggbz()));
        } else if (type == AnimationType.SET) {
            // A set is rebuilt by recursion: each child passes through this method, so nested sets
            // convert at any depth and each child gets its own interpolator and duration.
            com.didi.common.map.model.animation.hundredtwelvekahbzuery_2 am =
                    (com.didi.common.map.model.animation.hundredtwelvekahbzuery_2) model;
            com.didi.map.outer.model.animation.hundredtwelvektvli_2 outAm = new com.didi.map.outer.model.animation.hundredtwelvektvli_2(am.hundredtwelvennvnethgl());
            out = outAm;
            for (Animation one : am.hundredtwelveefkcljju()) {
                com.didi.map.outer.model.animation.hundredtwelvekahbzuery_2 inner = MapConverter.toOuterAnimationImpl(one);
                outAm.hundredtwelveceqkykksf(inner);
            }
        }

        // Interpolator and duration are applied after construction, once per converted animation,
        // including every child inside a set.
        if (null != out) {
            out.setInterpolator(model.hundredtwelvekahbzuery());
            out.setDuration(model.hundredtwelveceqkykksf());
        }

        return out;
    }

    /**
     * Both corners go through toOuterLatLng, so a null corner is passed to LatLngBounds as null.
     */
    public static LatLngBounds toOuterLatLngBounds(hundredtwelvewpiri_2 bounds) {
        return bounds == null ? null : new LatLngBounds(toOuterLatLng(bounds.southwest),
                toOuterLatLng(bounds.northeast));
    }

    /**
     * Null or empty input returns null rather than an empty list, unlike toOuterLatLngList, which
     * returns an empty list for null; null items become null entries.
     */
    public static List<LatLng> toOuterLatLngs(List<com.didi.common.map.model.LatLng> latlng) {
        if (null == latlng || latlng.isEmpty()) {
            return null;
        }
        int size = latlng.size();
        List<LatLng> out = new ArrayList<>(size);
        for (com.didi.common.map.model.LatLng item : latlng) {
            out.add(MapConverter.toOuterLatLng(item));
        }
        return out;
    }

    /**
     * Reverse of toOuterMarkerOptions for an engine marker option. The context is used only to
     * turn the engine bitmap holder into a common descriptor, so a null context leaves the bitmap
     * unset.
     */
    public static com.didi.common.map.model.hundredtwelveyndbsdkkt toCommonMarkerOptions(
            hundredtwelveyndbsdkkt outer, Context context) {
        if (null == outer) {
            return null;
        }
        com.didi.common.map.model.hundredtwelveyndbsdkkt out = new com.didi.common.map.model.hundredtwelveyndbsdkkt();

        if (null != outer.getTitle()) {
            out.c(outer.getTitle());
        }
        if (null != outer.getSnippet()) {
            out.b(outer.getSnippet());
        }
        com.didi.common.map.model.LatLng position = toCommonLatLng(outer.getPosition());
        if (null != position) {
            out.hundredtwelverwrxsqx(position);
        }
        BitmapDescriptor descriptor = toBitmapDescriptor(outer.hundredtwelveoqswz(), context);
        if (null != descriptor) {
            out.hundredtwelvexrdnrzon(descriptor);
        }
        out.hundredtwelveefkcljju(outer.hundredtwelveuftipqrm(), outer.hundredtwelvehneleqi());
        out.hundredtwelvefdowwdjwc(outer.getRotateAngle());
        out.hundredtwelveraynu(outer.isClockwise());
        out.hundredtwelvefsguq(outer.getAlpha());
        out.hundredtwelvecovhsmf(outer.isVisible());
        // The z index is truncated toward zero by the int cast, so 2.7 becomes 2 and -0.5 becomes
        // 0.
        out.hundredtwelvegpgggbz((int) outer.getZIndex());
        out.hundredtwelvehneleqi(outer.hundredtwelvewrlegge());
        out.hundredtwelvewpiri(outer.is3D());
        out.hundredtwelveuftipqrm(outer.isAvoidAnnocation());
        out.hundredtwelveislkr().hundredtwelveefkcljju(outer.hundredtwelvertjvzowh());
        out.hundredtwelveulfstd(outer.hundredtwelveislkr());
        out.hundredtwelveceqkykksf(outer.isClickable());
        // Bounds are copied only when the bounds and both corners are non-null, so a partly filled
        // bounds is dropped instead of producing a common bounds with a null corner.
        LatLngBounds bounds = outer.hundredtwelvelqnybivr();
        if (null != bounds && null != bounds.northeast && null != bounds.southwest) {
            com.didi.common.map.model.LatLng southwest = toCommonLatLng(bounds.southwest);
            com.didi.common.map.model.LatLng northeast = toCommonLatLng(bounds.northeast);
            hundredtwelvewpiri_2 commonBounds = new hundredtwelvewpiri_2(southwest,  northeast);
            out.hundredtwelvepsvpefkvu(commonBounds);
        }

        return out;

    }

    /**
     * Reverse of toPolylineOptions for engine polyline options. The engine point list must be
     * non-null, and each point is converted with toCommonLatLng.
     */
    public static com.didi.common.map.model.hundredtwelveecxzidadq_2 toCommonPolyline(PolylineOptions outer, Context context) {
        if (null == outer) {
            return null;
        }
        com.didi.common.map.model.hundredtwelveecxzidadq_2 ret = new com.didi.common.map.model.hundredtwelveecxzidadq_2();
        List<LatLng> outerPoints = outer.hundredtwelveulfstd();
        List<com.didi.common.map.model.LatLng> ss = new ArrayList<>(outerPoints.size());
        for (LatLng p : outerPoints) {
            com.didi.common.map.model.LatLng newLatLng = MapConverter.toCommonLatLng(p);
            ss.add(newLatLng);
        }
        ret.hundredtwelvennvnethgl(ss);
        ret.hundredtwelvefdowwdjwc(outer.a());
        ret.hundredtwelvecyfeocvyw(outer.hundredtwelvepuaoz());
        // The width goes through BitmapResolver.getBitmapWidth with the context.
        ret.l(BitmapResolver.getBitmapWidth(context, outer.hundredtwelvebjicbza()));
        ret.hundredtwelvegpgggbz((int) outer.hundredtwelvegnloz());
        ret.hundredtwelvecovhsmf(outer.c());
        ret.hundredtwelvetqcnvdz(outer.hundredtwelveljsxlip());
        ret.hundredtwelvejbawpulmt(outer.hundredtwelvepsvpefkvu());
        ret.f(outer.hundredtwelvejbawpulmt());
        // The boolean is collapsed to 1 for true and 0 for false.
        if (outer.hundredtwelveislkr()) {
            ret.hundredtwelvejtgnvu(1);
        } else {
            ret.hundredtwelvejtgnvu(0);
        }
        // first row: color indices, second row: point indices
        int[][] indexs = outer.hundredtwelvewuehcux();
        // Pairs are rebuilt only when there are exactly two rows, both non-null and of equal
        // length; anything else leaves the model's index array unset. Example: {{3,5},{10,20}}
        // gives entries (colorIndex 3, pointIndex 10) and (colorIndex 5, pointIndex 20).
        if (null != indexs) {
            if (indexs.length == 2) {
                int[] cIndex = indexs[0];
                int[] pIndex = indexs[1];
                if (null != cIndex && null != pIndex && cIndex.length == pIndex.length) {
                    com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelveijfsghx_2[] out =
                            new com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelveijfsghx_2[cIndex.length];
                    for (int i = 0; i < cIndex.length; i++) {
                        out[i] = new com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelveijfsghx_2();
                        out[i].pointIndex = pIndex[i];
                        out[i].colorIndex = cIndex[i];
                    }
                    ret.hundredtwelvecdfxxjopj(out);
                }
            }
        }
        // The list argument goes through toCommonLatLngList, so a null or empty engine list
        // becomes null.
        ret.c(outer.hundredtwelvelqnybivr(), MapConverter.toCommonLatLngList(outer.hundredtwelvefmypuh()), outer.hundredtwelvedidsefr());
        return ret;
    }

    /**
     * Converts the four corners separately, and each null corner stays null. The constructor order
     * is nearRight, farRight, nearLeft, farLeft.
     */
    public static com.didi.common.map.model.hundredtwelveyklbb_2 toCommonQuadBounds(hundredtwelvepsvpefkvu_2 out) {
        if (null == out) {
            return null;
        }
        com.didi.map.outer.model.LatLng nearRight = out.nearRight;
        com.didi.map.outer.model.LatLng farRight = out.farRight;
        com.didi.map.outer.model.LatLng nearLeft = out.nearLeft;
        com.didi.map.outer.model.LatLng farLeft = out.farLeft;


        return new com.didi.common.map.model.hundredtwelveyklbb_2(toCommonLatLng(nearRight),
                toCommonLatLng(farRight), toCommonLatLng(nearLeft), toCommonLatLng(farLeft));
    }

    /**
     * Null or empty input returns null, and null items become null entries.
     */
    public static List<com.didi.common.map.model.LatLng> toCommonLatLngList(
            List<LatLng> outer) {
        if (null == outer || outer.isEmpty()) {
            return null;
        }
        int size = outer.size();
        List<com.didi.common.map.model.LatLng> out = new ArrayList<>(size);
        for (LatLng item : outer) {
            out.add(MapConverter.toCommonLatLng(item));
        }
        return out;
    }

    /**
     * A null input gives an empty list, never null. Each point is copied inline by latitude and
     * longitude rather than through toOuterLatLng.
     */
    public static List<com.didi.map.outer.model.LatLng> toOuterLatLngList(
            List<com.didi.common.map.model.LatLng> model) {
        List<com.didi.map.outer.model.LatLng> out = new ArrayList<>();
        if (null != model) {
            for (com.didi.common.map.model.LatLng item : model) {
                out.add(new com.didi.map.outer.model.LatLng(item.latitude, item.longitude));
            }
        }
        return out;
    }

    /**
     * One value is copied as is, and the bounds go through toOuterLatLngBounds, so null bounds
     * stay null.
     */
    public static com.didi.map.outer.model.hundredtwelvegpgggbz_2 toOuterGroundOptions(hundredtwelvecovhsmf_2 model) {
        if (null == model) {
            return null;
        }
        com.didi.map.outer.model.hundredtwelvegpgggbz_2 item = new com.didi.map.outer.model.hundredtwelvegpgggbz_2();

        item.hundredtwelveceqkykksf(model.hundredtwelvektvli());
        item.hundredtwelveijfsghx(toOuterLatLngBounds(model.hundredtwelveijfsghx()));

        return item;
    }

    /**
     * Null input gives an empty list. Every entry is converted without filtering, so each must
     * carry a non-null bitmap, whereas the loop in toCollisionMarkerOption skips entries without
     * one.
     */
    public static List<AnchorBitmapDescriptor> toAnchorBitmaps(List<AnchorBitmapSource> model) {
        List<AnchorBitmapDescriptor> out = new ArrayList<>();
        if (null == model) {
            return out;
        }
        for (AnchorBitmapSource item : model) {
            AnchorBitmapDescriptor anchorDesc =
                    hundredtwelveijfsghx_2.hundredtwelvefsguq(item.getBitmap().hundredtwelveceqkykksf(), item.getAnchorX(), item.getAnchorY());
            out.add(anchorDesc);
        }
        return out;
    }

    /**
     * Copies target, zoom, tilt and bearing; only the target is converted, with toCommonLatLng.
     */
    public static hundredtwelvegpgggbz_2 toCommonCameraPosition(
            CameraPosition out) {
        if (null == out) {
            return null;
        }
        return new hundredtwelvegpgggbz_2(toCommonLatLng(out.target), out.zoom, out.tilt, out.bearing);
    }

    /**
     * Zoom is narrowed to float for the engine CameraPosition, so zoom values finer than float
     * precision are rounded.
     */
    public static CameraPosition toOuterCameraPosition(hundredtwelvegpgggbz_2 model) {
        if (null == model) {
            return null;
        }
        return new CameraPosition(toOuterLatLng(model.target), (float) model.zoom, model.tilt, model.bearing);
    }

    /**
     * Copies latitude and longitude into a new object and maps null to null; toOuterLatLng below
     * is its mirror.
     */
    public static com.didi.common.map.model.LatLng toCommonLatLng(LatLng latlng) {
        if (null == latlng) {
            return null;
        }
        return new com.didi.common.map.model.LatLng(latlng.latitude, latlng.longitude);
    }

    public static LatLng toOuterLatLng(com.didi.common.map.model.LatLng latlng) {
        if (null == latlng) {
            return null;
        }
        return new LatLng(latlng.latitude, latlng.longitude);
    }

    public static PointF toPointF(Point outer) {
        if (outer == null) {
            return null;
        }
        return new PointF(outer.x, outer.y);
    }

    /**
     * The int casts truncate toward zero, so (2.9, -1.7) becomes (2, -1).
     */
    public static Point toPoint(PointF pt) {
        if (pt == null) {
            return null;
        }
        return new Point((int) pt.x, (int) pt.y);
    }

    /**
     * TOP and null both give 1, RIGHT gives 2, BOTTOM gives 3, and any other constant gives 0.
     */
    public static int toInfoWindowPositionCode(Map.InfoWindowAdapter.Position position) {
        if (position == null) {
            return 1;
        } else {
            int ret = 1;
            switch (position) {
                case TOP:
                    ret = 1;
                    break;
                case RIGHT:
                    ret = 2;
                    break;
                case BOTTOM:
                    ret = 3;
                    break;
                default:
                    ret = 0;
                    break;
            }
            return ret;
        }
    }

    /**
     * Needs both a holder and a context, and either being null gives null. The holder resolves
     * against the context, and the common static hundredtwelveijfsghx wraps the result.
     */
    public static BitmapDescriptor toBitmapDescriptor(hundredtwelvektvli_2 holder, Context context) {
        if (null == holder || null == context) {
            return null;
        }
        return com.didi.common.map.model.hundredtwelvektvli_2.hundredtwelveijfsghx(holder.hundredtwelveceqkykksf(context));
    }

    /**
     * Wraps the descriptor's hundredtwelveceqkykksf() value through the engine static
     * hundredtwelvecovhsmf.
     */
    public static hundredtwelvektvli_2 toOuterBitmapHolder(BitmapDescriptor outer) {
        if (outer == null) {
            return null;
        }
        return hundredtwelveijfsghx_2.hundredtwelvecovhsmf(outer.hundredtwelveceqkykksf());
    }

    /**
     * Translates a common camera update into one engine camera update chosen by its type, then
     * copies alwaysAnimate. A null model or null params returns null.
     */
    public static com.didi.map.outer.map.hundredtwelveceqkykksf_2 toOuterCameraUpdate(CameraUpdate model) {
        if (null == model || null == model.hundredtwelveceqkykksf()) {
            return null;
        }
        com.didi.map.outer.map.hundredtwelveceqkykksf_2 out = null;
        CameraUpdateParams params = model.hundredtwelveceqkykksf();
        CameraUpdateType type = params.type;
        if (type == CameraUpdateType.ZOOM_IN) {
            out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelveecxzidadq();
        } else if (type == CameraUpdateType.ZOOM_OUT) {
            out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelvefmypuh();
        } else if (type == CameraUpdateType.ZOOM_TO) {
            // level is narrowed to float for both ZOOM_TO and ZOOM_BY.
            out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelvelqnybivr((float) params.level);
        } else if (type == CameraUpdateType.ZOOM_BY) {
            out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelvewpiri((float) params.level);
        } else if (type == CameraUpdateType.CENTER) {
            out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelveraynu(toOuterLatLng(params.latLng));
        } else if (type == CameraUpdateType.CENTER_ZOOM) {
            // A positive level centres and zooms. A level of zero or below makes the same call
            // CENTER uses, so level 0 only moves the centre.
            if (params.level > 0) {
                out =
                        com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelvecyfeocvyw(toOuterLatLng(params.latLng), (float) params.level);
            } else {
                out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelveraynu(toOuterLatLng(params.latLng));
            }
        } else if (type == CameraUpdateType.BOUNDS) {
            // BOUNDS passes marginTop as its only margin, while the two rect variants pass all
            // four margins in left, right, top, bottom order.
            out =
                    com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelveuftipqrm(toOuterLatLngBounds(params.latlngbounds),
                            params.marginTop);
        } else if (type == CameraUpdateType.BOUNDS_RECT) {
            out =
                    com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelvehneleqi(toOuterLatLngBounds(params.latlngbounds),
                            params.marginLeft, params.marginRight, params.marginTop, params.marginBom);
        } else if (type == CameraUpdateType.BOUNDS_RECT_CENTER) {
            out =
                    com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelvekybtpt(toOuterLatLngBounds(params.latlngbounds),
                            params.marginLeft, params.marginRight, params.marginTop, params.marginBom);
        } else if (type == CameraUpdateType.SCROLL_BY) {
            out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelvetqcnvdz(params.scrollbyX, params.scrollbyY);
        } else if (type == CameraUpdateType.ROTATE_TO) {
            out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelveoqswz(params.bearing, params.tilt);
        } else if (type == CameraUpdateType.ELEMENTS_BOUNDS_RECT) {
            // With null or empty elements out stays null, so the method returns null without
            // touching alwaysAnimate. Null elements are skipped, and each other element must hold
            // a hundredtwelveecxzidadq_2.
            if (params.elements != null && !params.elements.isEmpty()) {
                List<hundredtwelveecxzidadq_2> outPolylineList = new ArrayList<>(params.elements.size());
                for (OverlayElement element : params.elements) {
                    if (null != element) {
                        outPolylineList.add((hundredtwelveecxzidadq_2) element.getElement());
                    }
                }
                out =
                        com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelvennvnethgl(outPolylineList,
                                params.marginLeft,
                                params.marginRight,
                                params.marginTop,
                                params.marginBom);
            }
        } else {
            // Any type not matched above, including a null type, builds a full CameraPosition from
            // latLng, level, tilt and bearing.
            CameraPosition cameraPosition =
                    new CameraPosition(toOuterLatLng(params.latLng), (float) params.level, params.tilt, params.bearing);
            out = com.didi.map.outer.map.hundredtwelvekahbzuery_2.hundredtwelveceqkykksf(cameraPosition);
        }
        // alwaysAnimate is written onto the object returned by out.hundredtwelveceqkykksf(), and
        // only when an update was built.
        if (null != out) {
            out.hundredtwelveceqkykksf().alwaysAnimate = params.alwaysAnimate;
        }

        return out;
    }

    // 32766 is mapped to 32768; unknown values become 0
    public static int toGlFormat(int format) {
        // Called from toCollisionMarkerOption. 2, 16 and 256 pass through unchanged, so an input
        // such as 512 or -1 comes out as 0.
        if (format == 2) {
            return 2;
        } else if (format == 16) {
            return 16;
        } else if (format == 256) {
            return 256;
        } else if (format == 32766 || format == 32768) {
            return 32768;
        }
        return 0;
    }

    // updated by toPolylineOptions according to the current color texture type
    public static String darkDriverTexture = "color_texture_driver_dark_didi.png";
    /**
     * toPolylineOptions uses these: the two walk textures for hundredtwelvefnfmpxi() values 1 and
     * 2, the point texture as the fallback, and the arrow texture on every polyline.
     * darkDriverTexture starts with the same file chosen for texture codes 101 and 103.
     */
    public static final String walkGrayTexture = "color_point_texture_for_walk_gray_didi.png";
    public static final String blueWalkTexture = "color_point_texture_for_walk_blue_didi.png";
    public static final String pointTexture = "color_point_texture_didi.png";
    public static final String arrowTexture = "color_arrow_texture_didi.png";
}
