/*
 * Sends face image data to the presenter for recognition when started with index "0", along with
 * the paths of the captured photo and code files. On success it stores the customer id and opens
 * the garbage-type screen. A background thread then renames the photo and code files after the
 * customer id and deletes files with long names from both directories. On failure it only plays a
 * sound and stays open, and the return button goes back to the authentication screen.
 */
package com.alrovel.recyclescale.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.contract.FaceContract;
import com.alrovel.recyclescale.model.base.BaseActivity;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.presenter.FacePresenter;
import com.alrovel.recyclescale.utils.VoiceUtils;

import java.io.File;

public class FaceIdActivity extends BaseActivity<FacePresenter> implements FaceContract.View {
    String image_data;
    @BindView(R.id.return_faceBtn)
    Button returnFaceBtn;

    AuthBean authBean;
    /**
     * 子目录路径
     */
    protected String photoPath;
    protected String codePath;
    protected String mainPathPhoto;
    protected String mainPathCode;
    public final String IMG_SUFFIX = ".jpg";

    /**
     * 为 "0" 时发起人脸识别
     */
    private String index = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_id;
    }

    @Override
    public void initView() {
        mContext = this;
        Intent intent = getIntent();
        // The intent extra replaces the field's initial value; a missing extra gives null, so no
        // request is sent.
        index = intent.getStringExtra("index");
        if ("0".equals(index)) {
            image_data = intent.getStringExtra("image_data");
            photoPath = intent.getStringExtra("photoPath");
            codePath = intent.getStringExtra("codePath");
            mainPathCode = intent.getStringExtra("mainPathCode");
            mainPathPhoto = intent.getStringExtra("mainPathPhoto");
            presenter.getFaceData(image_data);

        }

    }

    @Override
    public void initLoad() {

    }

    @Override
    public void showFaceData(BaseEntity<AuthBean> entity) {
        // authBean is read by the rename thread, so it is set before that thread starts.
        this.authBean = entity.getData();
        //更改图片路径
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The new names are plain concatenation, e.g. id 42 gives mainPathPhoto + "42.jpg"
                // for the photo and mainPathCode + "42" for the code file, so any separator must
                // come from the main path itself.
                renameFile(photoPath, mainPathPhoto + authBean.getBcustomerVO().getId() + IMG_SUFFIX);
                renameFile(codePath, mainPathCode + authBean.getBcustomerVO().getId());

                //删除文件
                deleteLongNamedFiles(mainPathPhoto);
                deleteLongNamedFiles(mainPathCode);
            }
        }).start();
        // The activity finishes without waiting for the file thread.
        PreferencesUtils.put("customerId", entity.getData().getBcustomerVO().getId() + "");
        startActivity(new Intent(this, GarbageTypeActivity.class));
        finish();
    }

    /**
     * When the rename fails, the old file is kept.
     */
    public void renameFile(String oldPath, String newPath) {
        File oleFile = new File(oldPath);
        File newFile = new File(newPath);
        //执行重命名
        if (!oleFile.renameTo(newFile)) {
            return;
        }
        oleFile.delete();
    }

    /**
     * 执行删除
     *
     * @param pathName
     */
    public void delFile(String pathName) {
        File file = new File(pathName);
        file.delete();
    }

    /**
     * 删除目录下文件名长度超过 26 的文件
     */
    public void deleteLongNamedFiles(String path) {

        File file = new File(path);
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; that case is
        // only logged.
        if (files == null) {
            Log.e("error", "空目录");
        } else {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().length() > 26) {
                    delFile(files[i].getAbsolutePath());
                }


            }
        }
    }

    @Override
    public void errorFaceData(BaseEntity<AuthBean> authBean) {

        // Failure only plays a sound; the screen stays open, so the user can retry or go back.
        VoiceUtils.openRawMusicS(this, R.raw.renlianshibieshibai);
    }

    @OnClick(R.id.return_faceBtn)
    public void onViewClicked() {
        startActivity(new Intent(this, AuthenticationActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any sound still playing when the screen is destroyed.
        VoiceUtils.closeRawMusic();
    }
}
