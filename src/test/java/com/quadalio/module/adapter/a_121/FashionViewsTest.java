/*
 * Exercises three image views of an info-flow item under Robolectric: a puzzle view with up to
 * five tiles, a nine-tile grid, and a single tile that can badge GIFs. Each test builds an
 * InfoFlowPaiEntity with pai(n), binds it, and then checks three things: the Glide transformation
 * on each ImageView's request, the text a view draws onto a canvas, and the intent a click starts
 * from the activity in field top. transformationOf, layOut and drawnTexts are the shared probes
 * that every test relies on.
 */
package com.quadalio.module.adapter.a_121;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braveren.forum.activity.Pai.PaiDetailActivity;
import com.braveren.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.quadalio.module.R;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.wangjing.utilslibrary.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;
import server.ForumServer;
import testsupport.Looper;
import testsupport.Singletons;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class FashionViewsTest {

    // 点击由最上面的页面打开
    private final Activity top = Robolectric.buildActivity(PaiDetailActivity.class).setup().get();

    @Test
    public void puzzleShowsUpToFiveTilesWithCornersAndCountAndOpensThePhotoViewer() throws Exception {
        FashionPuzzleImageView puzzle = new FashionPuzzleImageView(top);
        puzzle.setData(pai(7));
        TextView num = puzzle.findViewById(R.id.tv_img_num);
        // Seven pictures on five visible tiles leave 7 - 5 = 2 hidden, shown as +2.
        assertEquals("+2", num.getText().toString());
        // The first tile rounds its whole left side and the fifth its bottom-right corner, so the
        // five tiles read as one rounded block.
        assertEquals(rounded(CornerType.LEFT), transformationOf(puzzle.findViewById(R.id.imageView_0)));
        assertEquals(rounded(CornerType.BOTTOM_RIGHT), transformationOf(puzzle.findViewById(R.id.imageView_4)));

        // Clicking the tile at index 3 opens the photo viewer, and building that activity from the
        // captured intent shows it opens at picture 4 of 7.
        puzzle.findViewById(R.id.imageView_3).performClick();
        Intent viewer = shadowOf(top).getNextStartedActivity();
        assertEquals(PhotoSeeAndSaveChatActivity.class.getName(), viewer.getComponent().getClassName());
        Activity photos = Robolectric.buildActivity(PhotoSeeAndSaveChatActivity.class, viewer).setup().get();
        assertEquals("4/7", ((TextView) photos.findViewById(com.braveren.forum.R.id.tv_photo_num)).getText().toString());

        // Rebinding the same view with three pictures must drop the extra tiles, and with three
        // the second tile carries the top-right corner.
        puzzle.setData(pai(3));
        assertEquals(3, ((ViewGroup) puzzle.getChildAt(0)).getChildCount());
        assertEquals(rounded(CornerType.TOP_RIGHT), transformationOf(puzzle.findViewById(R.id.imageView_1)));

        // With no pictures the whole view hides.
        puzzle.setData(pai(0));
        assertEquals(View.GONE, puzzle.getVisibility());
    }

    @Test
    public void puzzleSingleImageShowsThePlayIconOfAVideoAndOpensItsLink() throws Exception {
        FashionPuzzleImageView puzzle = new FashionPuzzleImageView(top);
        InfoFlowPaiEntity video = pai(1);
        // Giving the single item a VideoEntity with a url shows the play icon and makes a click
        // open the item's direct link instead of the viewer.
        video.video = new InfoFlowPaiEntity.VideoEntity();
        video.video.url = "file:///videos/1.mp4";
        puzzle.setData(video);
        ImageView image = puzzle.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.imv_play).getVisibility());
        // The lone image is cropped and rounded on every corner with RoundedCorners of 10 dp, not
        // with the corner-type transformation the tiles use.
        assertEquals(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(top, 10))),
                transformationOf(image));
        image.performClick();
        assertEquals(video.direct, shadowOf(top).getNextStartedActivity().getDataString());

        // An item without video hides the play icon again, and a click opens the viewer at
        // position 0.
        puzzle.setData(pai(1));
        assertEquals(View.GONE, puzzle.findViewById(R.id.imv_play).getVisibility());
        puzzle.findViewById(R.id.imageView).performClick();
        assertEquals(0, shadowOf(top).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void gridShowsNineRoundedTilesWithTheHiddenCountOnTheLast() throws Exception {
        FashionYcNineGridView grid = new FashionYcNineGridView(top);
        List<Integer> clicked = new ArrayList<>();
        // Eleven pictures are bound and the grid is laid out 900 px wide before its children are
        // checked.
        grid.setImages(1, pai(11).attaches, clicked::add);
        layOut(grid);
        assertEquals(9, grid.getChildCount());
        // Corners go only on the outer tiles of the 3x3 block (top-left on 0, bottom-left on 6,
        // bottom-right on 8), while the middle tile 4 is only cropped.
        assertEquals(rounded(CornerType.TOP_LEFT), transformationOf((ImageView) grid.getChildAt(0)));
        assertEquals(rounded(CornerType.BOTTOM_LEFT), transformationOf((ImageView) grid.getChildAt(6)));
        assertEquals(rounded(CornerType.BOTTOM_RIGHT), transformationOf((ImageView) grid.getChildAt(8)));
        assertEquals(new MultiTransformation<>(new CenterCrop()), transformationOf((ImageView) grid.getChildAt(4)));
        // The count on the last tile is 11 - 8 = 3, since it counts the picture under that tile
        // too.
        assertEquals("+3", drawnTexts(grid.getChildAt(8)));
        // A tile click passes its index to the listener given to setImages.
        grid.getChildAt(5).performClick();
        assertEquals(List.of(5), clicked);

        FashionYcNineGridView single = new FashionYcNineGridView(top);
        single.setImages(2, pai(1).attaches, clicked::add);
        layOut(single);
        // With one picture and a first argument of 2, the tile's height is half its width (the
        // same 2:1 as the 200x100 picture) and it is rounded on all corners.
        assertEquals(single.itemWidth / 2, single.itemHeight);
        assertEquals(rounded(CornerType.ALL), transformationOf((ImageView) single.getChildAt(0)));
    }

    @Test
    public void aReusedGridShowsNoHiddenCountForExactlyNine() {
        FashionYcNineGridView grid = new FashionYcNineGridView(top);
        // Eleven pictures then nine on the same grid: the count drawn on the reused last tile must
        // be cleared, because exactly nine leaves nothing hidden.
        grid.setImages(1, pai(11).attaches, null);
        layOut(grid);
        grid.setImages(2, pai(9).attaches, null);
        layOut(grid);
        assertEquals("", drawnTexts(grid.getChildAt(8)));
    }

    @Test
    public void tileDrawsTheGifBadge() {
        FashionYcImageview tile = new FashionYcImageview(top);
        List<AttachesEntity> attaches = pai(2).attaches;
        // The picture at index 1 gets an upper-case .GIF url; binding it draws a GIF badge, and
        // binding index 0, a .jpg, draws no text.
        attaches.get(1).url = "file:///pics/1.GIF";
        tile.bindImages(attaches, 0, 1, false, false, false, false, null);
        assertEquals("GIF", drawnTexts(tile));
        tile.bindImages(attaches, 0, 0, false, false, false, false, null);
        assertEquals("", drawnTexts(tile));
    }

    @Test
    public void photoClickOpensASingleVideosLinkOrAnAdsLinkWithItsStatistics() throws Exception {
        InfoFlowPaiEntity video = pai(1);
        // Type 2 on the only attachment makes the item a single video, whose click opens the
        // attachment's own direct link.
        video.attaches.get(0).type = 2;
        // Resets the shared tap guard so that an earlier click in the same run cannot swallow this
        // one as a fast click.
        Singletons.resetTapGuard();
        new FashionYcImageview.PhotoClickHandler(video).onItemClick(0);
        assertEquals(video.attaches.get(0).direct, shadowOf(top).getNextStartedActivity().getDataString());

        ForumServer server = StandIns.server();
        try {
            InfoFlowPaiEntity ad = pai(1);
            ad.is_ad = 1;
            ad.id = 42;
            ad.to_url = "https://example.com/ad/42";
            new FashionYcImageview.PhotoClickHandler(ad).onItemClick(0);
            assertEquals(ad.to_url, shadowOf(top).getNextStartedActivity().getDataString());
            // The ad statistics reach the server later, so this idles until two records arrive;
            // both must carry ad id 42 and position 5_2, one for click and one for event.
            Looper.idleUntil(() -> server.adStats.size() == 2);
            Set<String> actions = new HashSet<>();
            for (Map<String, String> stat : server.adStats) {
                assertEquals("42", stat.get("ad_id"));
                assertEquals("5_2", stat.get("position"));
                actions.add(stat.get("action"));
            }
            assertEquals(Set.of("click", "event"), actions);
        } finally {
            // Stops the server even when an assertion fails, so later tests can start their own.
            server.stop();
        }
    }

    /**
     * Builds an item with n pictures of 200x100 whose url, square url and big url are the same
     * file path and whose direct links are numbered by index; n = 0 gives an empty list.
     */
    private static InfoFlowPaiEntity pai(int pictures) {
        InfoFlowPaiEntity pai = new InfoFlowPaiEntity();
        pai.attaches = new ArrayList<>();
        pai.direct = "https://example.com/pai/1";
        for (int i = 0; i < pictures; i++) {
            AttachesEntity attach = new AttachesEntity();
            attach.url = "file:///pics/" + i + ".jpg";
            attach.url_square = attach.url;
            attach.big_url = attach.url;
            attach.width = 200;
            attach.height = 100;
            attach.direct = "https://example.com/video/" + i;
            pai.attaches.add(attach);
        }
        return pai;
    }

    /**
     * Expected tile transformation: center crop, then 10 dp corners with no margin on the given
     * corners, compared with equals against what the view's request holds.
     */
    private MultiTransformation<Bitmap> rounded(CornerType corners) {
        return new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(top, 10f), 0, corners));
    }

    // Glide 放在控件 tag 上的请求对位图的变换
    private static Transformation<?> transformationOf(ImageView view) throws Exception {
        // Takes the request from the view tag, opens its private requestOptions field by
        // reflection and returns the transformation registered for Bitmap; a view with no request
        // gives a NullPointerException at getClass.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field options = request.getClass().getDeclaredField("requestOptions");
        options.setAccessible(true);
        return ((BaseRequestOptions<?>) options.get(request)).getTransformations().get(Bitmap.class);
    }

    private static void layOut(View view) {
        // An exact width of 900 px with an unspecified height lets the view choose its own height
        // from the width.
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 900, view.getMeasuredHeight());
    }

    private static String drawnTexts(View view) {
        // Draws onto a 100x100 bitmap and joins, in order, every text the shadow canvas recorded;
        // an empty result means no text was drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.append(shadow.getDrawnTextEvent(i).text);
        }
        return texts.toString();
    }
}
