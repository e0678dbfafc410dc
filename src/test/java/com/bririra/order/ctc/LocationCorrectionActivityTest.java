package com.bririra.order.ctc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.DriverServer;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;

/** A location error reported with text and a photo; the photo is uploaded, the text goes nowhere (submitRequest is empty). */
@RunWith(RobolectricTestRunner.class)
public class LocationCorrectionActivityTest {

    @Test
    public void thePhotoIsUploaded() throws Exception {
        Screens.login("13800000001");
        DriverServer server = DriverServer.start();
        List<String> uploaded = Collections.synchronizedList(new ArrayList<>());
        DriverServer.Handler upload = server.handler("driver/uploadFiles");
        server.route("driver/uploadFiles", r -> {
            uploaded.add(r.files.get("file[]"));
            return upload.handle(r);
        });
        // as the order page's btn_location_correct starts it
        LocationCorrectionActivity screen = Robolectric.buildActivity(LocationCorrectionActivity.class).setup().get();
        screen.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入反馈纠错内容", Screens.toast());
        ((EditText) screen.findViewById(R.id.etContent)).setText("上车点在东广场北侧");
        screen.findViewById(R.id.btnSend).performClick(); // no photo: nothing is sent

        RecyclerView grid = screen.findViewById(R.id.recycler);
        Screens.until("the add tile", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("east", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        assertEquals(2, grid.getAdapter().getItemCount()); // the photo and the add tile
        // the picker opened again and left without a pick keeps the photo
        Screens.until("the photo tile", () -> grid.getChildCount() == 2);
        Thread.sleep(900); // the picker takes one tap in 800 ms, by the wall clock
        grid.getChildAt(1).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, grid.getAdapter().getItemCount());
        screen.findViewById(R.id.btnSend).performClick();
        Screens.until("the upload", () -> !uploaded.isEmpty());
        assertEquals(List.of(photo.getName()), uploaded);
        assertFalse(screen.isFinishing());
    }
}
