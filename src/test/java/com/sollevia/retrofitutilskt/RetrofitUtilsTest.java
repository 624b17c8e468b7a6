/*
 * Robolectric tests for the HTTP client and its helpers. Each test starts a MockWebServer on a
 * free loopback port and stores its URL under "URL_SERVER" in the "Weighting_WDF" preferences,
 * which is where getApiService finds its base URL when the caller passes none. The tests cover the
 * path, form body and Accept-Language header of a login request, the precedence of the caller's
 * URL, and removal of the header by a blank value. They also round-trip the parcelable beans,
 * split an upload path list into multipart parts, and overwrite a saved file.
 */
package com.sollevia.retrofitutilskt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.sollevia.retrofitutilskt.download.util.FileUtils;
import com.sollevia.retrofitutilskt.parcelable.AdminUserInfo;
import com.sollevia.retrofitutilskt.parcelable.DeviceDataBean;
import com.sollevia.retrofitutilskt.parcelable.DeviceInfo;
import com.sollevia.retrofitutilskt.parcelable.DumpInfo;
import com.sollevia.retrofitutilskt.parcelable.DumpItemInfo;
import com.sollevia.retrofitutilskt.parcelable.RatingsInfo;
import com.sollevia.retrofitutilskt.parcelable.RatingsInfoDataBean;
import com.sollevia.retrofitutilskt.upload.UploadFileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilsTest {
    private static final String ADMIN = "{\"data\":{\"sysUserVO\":{\"id\":7,\"organizationId\":3,\"userName\":\"admin\"}},"
            + "\"errcode\":0,\"errmsg\":\"success\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose any free port, so runs never clash over a fixed one.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the URL is stored before a test asks for the service.
        context.getSharedPreferences("Weighting_WDF", Context.MODE_PRIVATE).edit()
                .putString("URL_SERVER", server.url("/").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void adminLoginSendsItsFormAndParsesTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody(ADMIN));
        // The cast picks the String overload of getApiService, and null leaves the stored
        // preference URL in charge.
        AdminUserInfo info = HttpServiceKT.INSTANCE.getApiService(context, (String) null).doAdminLogin("02:00:00:00:00:01", "admin", "123456")
                .blockingFirst();

        RecordedRequest request = server.takeRequest();
        assertEquals("/proto/WeighLogin/login", request.getPath());
        // The body is form-encoded in parameter order, and each ':' of the board id is escaped as
        // %3A.
        assertEquals("mainboardId=02%3A00%3A00%3A00%3A00%3A01&userName=admin&passWord=123456", request.getBody().readUtf8());
        // With no "Language" preference set, the header defaults to zh-cn.
        assertEquals("zh-cn", request.getHeader("Accept-Language"));
        assertEquals(7, info.getData().getSysUserVO().getId());
        assertEquals("admin", info.getData().getSysUserVO().getUserName());
    }

    @Test
    public void theCallersUrlComesBeforeTheServerPreference() throws Exception {
        // The preference now points to another address, so the request can reach the mock server
        // only if the URL passed to getApiService wins.
        context.getSharedPreferences("Weighting_WDF", Context.MODE_PRIVATE).edit().putString("URL_SERVER", "http://127.0.0.1:1/").commit();
        server.enqueue(new MockResponse().setBody(ADMIN));
        HttpServiceKT.INSTANCE.getApiService(context, server.url("/").toString()).doAdminLogin("m", "admin", "123456").blockingFirst();
        assertEquals("/proto/WeighLogin/login", server.takeRequest().getPath());
    }

    @Test
    public void languageHeaderFollowsThePreferenceAndABlankOneIsRemoved() throws Exception {
        context.getSharedPreferences("Weighting_WDF", Context.MODE_PRIVATE).edit().putString("Language", "en").commit();
        server.enqueue(new MockResponse().setBody(ADMIN));
        HttpServiceKT.INSTANCE.getApiService(context, (String) null).checkAdminScanCode("m", "OP-0001").blockingFirst();
        // A stored "Language" preference replaces the zh-cn default in the header.
        assertEquals("en", server.takeRequest().getHeader("Accept-Language"));

        // Interceptors run in the order they are added, so the header interceptor sees the "fr"
        // value the first one set; the missing header afterwards shows that a blank value removes
        // it instead of setting it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Accept-Language", "fr").build()))
                .addInterceptor(new RequestHeadersInterceptor(Collections.singletonMap("Accept-Language", " ")))
                .build();
        server.enqueue(new MockResponse());
        // Closing the response releases its connection, so takeRequest below sees this single
        // request.
        client.newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        assertNull(server.takeRequest().getHeader("Accept-Language"));
    }

    @Test
    public void parcelRoundTripsGiveEqualObjects() {
        // Non-ASCII labels and both boolean values check that strings and flags survive the
        // parcel.
        RatingsInfo ratings = new RatingsInfo(Arrays.asList(new RatingsInfoDataBean("100%", "优", true),
                new RatingsInfoDataBean("80%", "良", false)), 0, "success");
        DeviceInfo device = new DeviceInfo(new DeviceDataBean("s", 1, 11, "kiosk", "", "d", 0, 1, 1, "p", 0), 0, "ok");

        // The assertions rely on the beans' equals comparing field values, because the round trip
        // returns a new instance.
        assertEquals(ratings, roundTrip(ratings, RatingsInfo.CREATOR));
        assertEquals(device, roundTrip(device, DeviceInfo.CREATOR));
        DumpInfo dump = new DumpInfo(11, "u1", new ArrayList<>(Arrays.asList(new DumpItemInfo(1, 2500, 0), new DumpItemInfo(2, 300, 1))));
        assertEquals(dump, roundTrip(dump, DumpInfo.CREATOR));
    }

    private static <T extends android.os.Parcelable> T roundTrip(T value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before the creator reads.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy is built before the parcel goes back to the pool, so recycling cannot affect
        // it.
        parcel.recycle();
        return copy;
    }

    @Test
    public void uploadFilesMakesOnePartPerPath() {
        // Paths are separated by commas, giving one part per path.
        List<MultipartBody.Part> two = UploadFileUtils.Companion.uploadFiles("a.jpg,b.jpg");
        List<MultipartBody.Part> one = UploadFileUtils.Companion.uploadFiles("photos/c.jpg");

        assertEquals(2, two.size());
        // Every part is named "files", and its filename is the last path segment, so
        // "photos/c.jpg" becomes "c.jpg".
        assertEquals("form-data; name=\"files\"; filename=\"b.jpg\"", two.get(1).headers().get("Content-Disposition"));
        assertEquals(1, one.size());
        assertEquals("form-data; name=\"files\"; filename=\"c.jpg\"", one.get(0).headers().get("Content-Disposition"));
    }

    @Test
    public void saveFileCreatesTheFolderAndReplacesAnOldFile() throws Exception {
        File dir = new File(folder.getRoot(), "missing/apk");
        // Neither "missing" nor "apk" exists yet, so saveFile must create the whole directory
        // chain.
        FileUtils.saveFile(dir.getPath(), "u.apk", new ByteArrayInputStream("a longer first version".getBytes(StandardCharsets.UTF_8)));
        FileUtils.saveFile(dir.getPath(), "u.apk", new ByteArrayInputStream("second".getBytes(StandardCharsets.UTF_8)));

        // The first content is 22 bytes and the second 6; reading back exactly "second" shows the
        // old file is replaced or truncated, not overwritten in place with leftover bytes at the
        // end.
        assertEquals("second", new String(Files.readAllBytes(new File(dir, "u.apk").toPath()), StandardCharsets.UTF_8));
        assertTrue(dir.isDirectory());
    }
}
