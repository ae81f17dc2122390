/*
 * Runs a single-screen photo editor built from stacked ViewFlippers. These are a chooser for
 * albums and images, a crop view, an editor with filter, effect, shape and border tools, panels
 * for backgrounds, stickers and text, and a PhotoSortrView canvas that gathers the finished
 * pieces. A photo comes from a MediaStore query or the camera, passes through the crop view into
 * croppedBitmap, is redrawn by applyCurrentImage according to the boolean mode flags, and
 * ViewCrop_DoneOnclick adds the edited result to the canvas. The flag fields, bitmap fields, list
 * and adapter pairs and page counters are shared state that every click handler reads and writes,
 * so the handlers assume onCreate has already bound every view. Online backgrounds and stickers
 * are fetched page by page through Volley requests, and grid sizes come from the screen size
 * measured at the start of onCreate.
 */
package com.bramerel.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ae.adapter.EffectAdapter;
import com.ae.adapter.FilterAdapter;
import com.ae.adapter.FolderAdapter;
import com.ae.adapter.FolderImageAdapter;
import com.ae.adapter.LocalBackgroundAdapter;
import com.ae.adapter.ServerBackgroundAdapter;
import com.ae.adapter.ServerStickerAdapter;
import com.ae.adapter.ShapeAdapter;
import com.ae.adapter.StickerAdapter;
import com.ae.model.Album;
import com.ae.model.Background;
import com.ae.model.ShapeItem;
import com.ae.model.FileEntry;
import com.ae.network.ImageUrls;
import com.ae.task.AlbumLoader;
import com.ae.task.AlbumsListener;
import com.ae.util.BitmapUtils;
import com.ae.util.DeviceUtils;
import com.ae.volley.AppController;
import com.android.volley.toolbox.StringRequest;
import com.customview.PhotoSortrView;
import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.listviewhorizon.HorizontalListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xor.fotos.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implementing AlbumsListener lets the AlbumLoader.load(this, this) calls report the device's
 * image albums back through onAlbumsLoaded.
 */
public class MainActivity extends BaseActivity implements AlbumsListener {
    /**
     * Screen size in pixels, written at the very start of onCreate from the default display;
     * columnCount and gridCellCount divide these values, so they must be set before any grid is
     * sized.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static String adUnitA;
    public static String adUnitB;
    Context context;

    /**
     * Result of the last shape mask built in applyCurrentImage; it is kept between calls, so when
     * no new mask is produced the earlier value is what setEditedBitmap receives.
     */
    Bitmap stickerResultBitmap;
    /**
     * Source bitmap picked at the top of applyCurrentImage, RadioRoundOnclick and
     * refreshRoundImage: alternateBitmap when useAlternateSource is true, otherwise
     * originalBitmap.
     */
    Bitmap baseBitmap;
    LinearLayout adContainer;
    private AdView bannerAd;
    LinearLayout mainLoadServerLayout;
    LinearLayout editLoadServerLayout;
    private LayoutInflater inflater;

    /**
     * Universal Image Loader keeps one shared instance; onCreate initialises it before any
     * displayImage call, and the library refuses to display images until that has happened.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    // sticker view
    private ViewFlipper stickerFlipper;// View_sticker
    GridView stickerGrid;
    /**
     * Tab codes stored in stickerTab and switched on in Sticker_onclick; as final ints with
     * constant values they can serve as case labels.
     */
    private final int stickerModeLocal = 1;
    private final int stickerModeOnline = 2;
    private final int stickerModeDownload = 3;
    /**
     * Remembers the last sticker tab, so reopening the panel highlights it again and, for the
     * online tab, refetches when the online list is empty.
     */
    int stickerTab = 1; // 1= local,2 =online, 3= download local

    private ImageButton deleteStickerButton;// bt_del_sticker
    private TextView tabStickerDownload;// sticker_tv_Download
    private TextView tabStickerLocal; // sticker_tv_Local
    private TextView tabStickerOnline; // sticker_tv_Online
    /**
     * Both server sticker adapters are constructed over their list fields; the handlers clear and
     * refill those lists in place and call notifyDataSetChanged, so an adapter keeps pointing at
     * live data as long as its list object is not swapped.
     */
    ServerStickerAdapter stickerDownloadAdapter;
    private StickerAdapter stickerLocalAdapter;
    ServerStickerAdapter stickerOnlineAdapter;
    List<FileEntry> stickerOnlineList;
    List<FileEntry> stickerDownloadList;

    // -----------------
    // choose from sdcard, online
    ViewFlipper backgroundFlipper;// View_background
    GridView backgroundGrid;
    private TextView tabBackgroundOnline;
    private TextView tabBackgroundLocal;
    private TextView tabBackgroundSdcard; // Mode choose background
    /**
     * Codes for backgroundMode, the value Background_onclick switches on; bgModeGallery is set by
     * Gallery_onclick, hides the background strip in openImageChooser, and is turned back into
     * bgModeLocal the next time Background_onclick runs.
     */
    private final int bgModeNone = 0;
    private final int bgModeOnline = 1;
    private final int bgModeLocal = 3;
    private final int bgModeSdcard = 4;
    private final int bgModeGallery = 5;
    /**
     * Starts on the bundled backgrounds, matching the local adapter that onCreate sets on the
     * grid.
     */
    int backgroundMode = bgModeLocal;
    ServerBackgroundAdapter backgroundOnlineAdapter;
    LocalBackgroundAdapter backgroundLocalAdapter;
    List<Background> backgroundOnlineList;
    List<Background> backgroundLocalList;
    ImageView backgroundImage;

    View sameToolBackground;
    // main layout
    PhotoSortrView photoSortView; //
    ViewFlipper toolFlipper;
    private Bitmap scratchBitmap;
    ViewFlipper cropFlipper;
    ViewFlipper chooseImageFlipper;
    private ViewFlipper editFlipper;
    private View chooseImageView;
    private View editView;
    private View cropView;

    /**
     * What the editor image view currently shows; setEditedBitmap keeps the two in step, and
     * ViewCrop_DoneOnclick takes this bitmap, blurs its shadow and adds it to the canvas.
     */
    Bitmap editedBitmap;

    CropImageView cropImageView;
    ImageView cropPreview;
    Bitmap cropSourceBitmap;
    private Bitmap tempBitmap;
    /**
     * Input and output of viewCropRotationOnclick: each press replaces it with a copy turned 90
     * degrees, so it must be non-null before the rotate button is used.
     */
    Bitmap rotatedBitmap;
    FrameLayout mainFrame;
    /**
     * Set to the background thumbnail folder whenever a fresh online background list is started.
     */
    String currentFolder = "";
    private TextView borderToggle;
    private TextView tabRound;
    private LinearLayout radiusLayout;
    private SeekBar radiusSeekBar;

    ImageView editImage;
    GridView shapeGrid;
    HorizontalListView filterList;
    HorizontalListView effectList;
    private TextView tabBorder;
    private TextView tabFilter;
    private TextView tabEffect;
    private TextView tabShape;

    private ViewFlipper textFlipper;
    /**
     * The text view on the main screen whose drawn pixels become text stickers in
     * OkEdittextOnclick.
     */
    private static TextView mainText;
    private TextView textPreview;
    private EditText textInput;
    /**
     * Chooses alternateBitmap over originalBitmap as the base for every redraw in
     * applyCurrentImage and in the two round-corner paths.
     */
    Boolean useAlternateSource = false;

    private TextView fontSample1, fontSample2, fontSample3, fontSample4,
            fontSample5, fontSample6, fontSample7, fontSample8, fontSample9,
            fontSample10, fontSample11, fontSample12, fontSample13,
            fontSample14;
    private TextView tabCircle;
    private TextView tabSquareLabel;
    // shape grid and data
    ShapeAdapter shapeAdapter;
    List<ShapeItem> shapeList;
    FilterAdapter filterAdapter;
    // grid views
    private GridView imageGrid;
    private GridView folderGrid;
    // external storage paths
    public static String saveFolderName = "";
    static String rootPath;
    static String imageName;
    /**
     * The folder constants all end in "/" because fileExists and applyCurrentImage join folder and
     * file name by plain concatenation, with no separator of their own.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory()
            .toString() + "/";
    public static String thumbsBackgroundDir = storageRoot + "Fotos/ThumbsBg/";
    public static String backgroundDir = storageRoot + "Fotos/Background/";
    public static String thumbsShapeDir = storageRoot + "Fotos/ThumbsShape/";
    public static String shapeDir = storageRoot + "Fotos/Shape/";
    public static String stickerDir = storageRoot + "Fotos/Sticker/";
    public static String thumbsStickerDir = storageRoot + "Fotos/ThumbsSticker/";
    String savedImagePath;
    int localShapeCount;
    /**
     * Set to the thumbnail folder just before applyCurrentImage starts a DownloadFileTask for a
     * missing shape thumbnail.
     */
    String pendingDirectory = "";
    FileOutputStream outputStream;
    // album data and adapter
    List<Album> folderList;
    List<String> imagePaths;
    private FolderAdapter folderAdapter;
    private FolderImageAdapter imageAdapter;
    private View textEditView;
    /**
     * Target file of the last camera capture; onActivityResult reads it, so it stays null until
     * Camera_onclick has run once.
     */
    private File cameraFile = null;
    /**
     * pendingFont holds the typeface a font button has just loaded; currentFont holds the one
     * applyFont last applied, and syncTextViews and OkEdittextOnclick draw with currentFont.
     */
    private Typeface pendingFont;
    private Typeface currentFont;

    /**
     * When true, applyCurrentImage masks the base image with the selected shape and skips the
     * circle, round, square and border drawing; resetModes and the crop handlers set it back to
     * false.
     */
    Boolean stickerMode = false;
    Boolean imageSaved = false;
    int filterIndex = 0;
    /**
     * -1 means no texture effect is chosen; each crop handler and ViewCrop_DoneOnclick resets it
     * to -1.
     */
    int selectedEffectIndex = -1;
    /**
     * Corner radius passed to BitmapUtils.roundCorners; ViewCrop_DoneOnclick sets it back to 0
     * after each finished piece is added.
     */
    int cornerRadius = 0;
    /**
     * ARGB colour used for the border stroke; the leading FF byte is full alpha, so the default is
     * opaque white, and the colour picker opens on this value.
     */
    int borderColor = 0xFFFFFFFF;
    /**
     * -1 means no shape chosen yet; applyCurrentImage reads shapeList at this index while
     * stickerMode is on.
     */
    int selectedShapeIndex = -1;
    Bitmap originalBitmap;
    Bitmap croppedBitmap;
    Bitmap alternateBitmap;
    /**
     * Drawing flags for applyCurrentImage. The Radio handlers call resetModes before setting one,
     * so only one of circle, round and square is on at a time, while borderEnabled is toggled on
     * its own by the border button.
     */
    Boolean borderEnabled = false;
    Boolean squareEnabled = false;
    Boolean circleEnabled = false;
    Boolean roundEnabled = false;

    /**
     * Set in onCreate to cache in memory and on disk with RGB_565, which stores 2 bytes per pixel
     * instead of the 4 of ARGB_8888.
     */
    DisplayImageOptions displayOptions;

    /**
     * One paint shared by every tileTexture call; each call replaces its shader with the texture
     * it was given.
     */
    private Paint multiplyPaint;

    Boolean lastItemVisible = false;
    List<Bitmap> bitmapCache = new ArrayList<Bitmap>();
    /**
     * Items per online sticker request. The default of 30 is replaced in onCreate by how many 80
     * by 90 dp cells fit on the screen, and stays 30 if that sizing throws.
     */
    int stickerPageSize = 30;
    /**
     * Page index for the sticker request; every path that starts a fresh online list sets it to 0
     * before the first request, and closing the panel resets it too.
     */
    int stickerPage = 0;
    int pendingCount = 0;

    // sticker sets
    int[] pinRawIds;

    int[] backgroundRawIds;
    int[] backgroundDrawableIds;

    int[] shapeRawIds;
    int[] shapeDrawableIds;
    int[] effectRawIds;
    int[] effectDrawableIds;
    /**
     * Page size for online background requests, replaced in onCreate by the number of 100 by 150
     * dp cells that fit on the screen.
     */
    int backgroundThumbSize = 20;
    int backgroundPage = 0;
    int backgroundTotal = 0;
    int shapePageSize = 20;

    int shapePage = 0;
    int shapeTotal = 1;

    {
        // Resource id tables filled by this instance initializer, which runs before onCreate. Each
        // raw and drawable pair lists the same names in the same order, so one index picks
        // matching entries, and effectRawIds is what EffectAdapter receives.
        pinRawIds = new int[]{R.raw.pin1, R.raw.pin2, R.raw.pin3, R.raw.pin4, R.raw.pin5, R.raw.pin6,
                R.raw.pin7, R.raw.pin8, R.raw.pin9,

                R.raw.character_01_001, R.raw.character_01_002,
                R.raw.character_01_003, R.raw.character_01_004,
                R.raw.character_01_005, R.raw.character_01_006,
                R.raw.character_01_007, R.raw.character_01_008,
                R.raw.character_01_009, R.raw.character_01_010,
                R.raw.character_01_011, R.raw.character_01_012,
                R.raw.character_01_013, R.raw.character_01_014,
                R.raw.character_01_015, R.raw.character_01_016,
                R.raw.character_01_017, R.raw.character_01_018,
                R.raw.character_01_019, R.raw.character_01_020,
                R.raw.character_01_021, R.raw.character_01_022,
                R.raw.character_01_023, R.raw.character_01_024,
                R.raw.character_01_025, R.raw.character_01_026,

                R.raw.character_03_006, R.raw.character_03_007,

                R.raw.character_04_001, R.raw.character_04_002,
                R.raw.character_04_003, R.raw.character_04_004,
                R.raw.character_04_005, R.raw.character_04_006,
                R.raw.character_04_007, R.raw.character_04_008,
                R.raw.character_04_009, R.raw.character_04_010,
                R.raw.character_04_011, R.raw.character_04_012,
                R.raw.character_04_013, R.raw.character_04_014,
                R.raw.character_04_015, R.raw.character_04_016,

                R.raw.components_cute_014, R.raw.components_cute_035,
                R.raw.components_cute_037, R.raw.components_cute_038,
                R.raw.components_cute_039, R.raw.components_cute_040,

                R.raw.components_face_021, R.raw.components_face_029,
                R.raw.components_face_031, R.raw.components_face_032,
                R.raw.components_face_033, R.raw.components_face_034,
                R.raw.components_face_035, R.raw.components_face_036,
                R.raw.components_face_041,

                R.raw.components_flower_001, R.raw.components_flower_002,
                R.raw.components_flower_003, R.raw.components_flower_004,
                R.raw.components_flower_005, R.raw.components_flower_006,
                R.raw.components_flower_007, R.raw.components_flower_008,
                R.raw.components_flower_009, R.raw.components_flower_010,
                R.raw.components_flower_011, R.raw.components_flower_012,
                R.raw.components_flower_013, R.raw.components_flower_014,
                R.raw.components_flower_015, R.raw.components_flower_016,
                R.raw.components_flower_017, R.raw.components_flower_018,

                R.raw.components_flower_019, R.raw.components_flower_020,
                R.raw.components_flower_021, R.raw.components_flower_022,
                R.raw.components_flower_023, R.raw.components_flower_024,
                R.raw.components_flower_025, R.raw.components_flower_026,
                R.raw.components_flower_027, R.raw.components_flower_028,
                R.raw.components_flower_029, R.raw.components_flower_030,
                R.raw.components_flower_031, R.raw.components_flower_032,
                R.raw.components_flower_033, R.raw.components_flower_034,
                R.raw.components_flower_035, R.raw.components_flower_036,
                R.raw.components_flower_037, R.raw.components_flower_038,
                R.raw.components_flower_039, R.raw.components_flower_040,
                R.raw.components_flower_041, R.raw.components_flower_042,
                R.raw.components_flower_043, R.raw.components_flower_044,
                R.raw.components_flower_045, R.raw.components_flower_046,
                R.raw.components_flower_047, R.raw.components_flower_048,

                R.raw.components_food_001, R.raw.components_food_002,
                R.raw.components_food_003, R.raw.components_food_004,
                R.raw.components_food_005, R.raw.components_food_006,
                R.raw.components_food_007, R.raw.components_food_008,
                R.raw.components_food_009, R.raw.components_food_010,
                R.raw.components_food_011, R.raw.components_food_012,
                R.raw.components_food_013, R.raw.components_food_014,
                R.raw.components_food_015, R.raw.components_food_016,
                R.raw.components_food_017, R.raw.components_food_018,
                R.raw.components_food_019, R.raw.components_food_020,

                R.raw.components_hearts_001, R.raw.components_hearts_002,
                R.raw.components_hearts_003, R.raw.components_hearts_004,
                R.raw.components_hearts_005, R.raw.components_hearts_006,
                R.raw.components_hearts_007, R.raw.components_hearts_008,
                R.raw.components_hearts_009, R.raw.components_hearts_010,
                R.raw.components_hearts_011, R.raw.components_hearts_012,
                R.raw.components_hearts_013, R.raw.components_hearts_014,
                R.raw.components_hearts_015, R.raw.components_hearts_016,
                R.raw.components_hearts_017, R.raw.components_hearts_018,
                R.raw.components_hearts_019, R.raw.components_hearts_020,
                R.raw.components_hearts_021, R.raw.components_hearts_022,
                R.raw.components_hearts_023, R.raw.components_hearts_024,
                R.raw.components_hearts_025, R.raw.components_hearts_026,
                R.raw.components_hearts_027, R.raw.components_hearts_028,

                R.raw.components_start_001, R.raw.components_start_002,
                R.raw.components_start_003,

                R.raw.deco_003, R.raw.deco_006, R.raw.deco_008,
                R.raw.deco_011,

                R.raw.deco_018, R.raw.deco_019, R.raw.deco_020,
                R.raw.deco_379, R.raw.deco_380};


        backgroundRawIds = new int[]{R.raw.bg11, R.raw.bg15, R.raw.bg19, R.raw.wall1, R.raw.wall2, R.raw.wall3
                , R.raw.wall4, R.raw.wall5, R.raw.wall6, R.raw.wall7, R.raw.wall8, R.raw.wall9, R.raw.wall10
                , R.raw.wall11, R.raw.wall12, R.raw.wall13, R.raw.wall14, R.raw.wall15, R.raw.wall16, R.raw.wall17
                , R.raw.wall18, R.raw.wall19, R.raw.wall20, R.raw.wall21, R.raw.wall22, R.raw.wall23, R.raw.wall24
                , R.raw.wall25, R.raw.wall26, R.raw.wall27, R.raw.wall28, R.raw.wall29, R.raw.wall30, R.raw.wall31
                , R.raw.wall32, R.raw.wall33,

                R.raw.cbg0, R.raw.cbg1, R.raw.cbg2, R.raw.cbg3, R.raw.cbg4, R.raw.cbg5, R.raw.cbg6, R.raw.cbg7,
                R.raw.cbg8, R.raw.cbg9, R.raw.cbg10, R.raw.cbg11, R.raw.cbg12, R.raw.cbg13, R.raw.cbg14, R.raw.cbg15,
                R.raw.cbg16, R.raw.cbg17, R.raw.cbg18, R.raw.cbg19, R.raw.cbg20, R.raw.cbg21, R.raw.cbg22, R.raw.cbg22,
                R.raw.cbg23, R.raw.cbg24,
                R.raw.cbg25, R.raw.cbg26, R.raw.cbg27, R.raw.cbg28, R.raw.cbg29};
        backgroundDrawableIds = new int[]{R.drawable.bg11, R.drawable.bg15, R.drawable.bg19, R.drawable.wall1, R.drawable.wall2, R.drawable.wall3
                , R.drawable.wall4, R.drawable.wall5, R.drawable.wall6, R.drawable.wall7, R.drawable.wall8, R.drawable.wall9, R.drawable.wall10
                , R.drawable.wall11, R.drawable.wall12, R.drawable.wall13, R.drawable.wall14, R.drawable.wall15, R.drawable.wall16, R.drawable.wall17
                , R.drawable.wall18, R.drawable.wall19, R.drawable.wall20, R.drawable.wall21, R.drawable.wall22, R.drawable.wall23, R.drawable.wall24
                , R.drawable.wall25, R.drawable.wall26, R.drawable.wall27, R.drawable.wall28, R.drawable.wall29, R.drawable.wall30, R.drawable.wall31
                , R.drawable.wall32, R.drawable.wall33,

                R.raw.cbg0, R.raw.cbg1, R.raw.cbg2, R.raw.cbg3, R.raw.cbg4, R.raw.cbg5, R.raw.cbg6, R.raw.cbg7,
                R.raw.cbg8, R.raw.cbg9, R.raw.cbg10, R.raw.cbg11, R.raw.cbg12, R.raw.cbg13, R.raw.cbg14, R.raw.cbg15,
                R.raw.cbg16, R.raw.cbg17, R.raw.cbg18, R.raw.cbg19, R.raw.cbg20, R.raw.cbg21, R.raw.cbg22, R.raw.cbg22,
                R.raw.cbg23, R.raw.cbg24,
                R.raw.cbg25, R.raw.cbg26, R.raw.cbg27, R.raw.cbg28, R.raw.cbg29};

        shapeRawIds = new int[]{R.raw.shape1, R.raw.shape2, R.raw.shape3, R.raw.shape4,
                R.raw.shape5, R.raw.shape6, R.raw.shape7, R.raw.shape8, R.raw.shape9, R.raw.shape10,
                R.raw.shape11, R.raw.shape12, R.raw.shape13, R.raw.shape14, R.raw.shape15,
                R.raw.shape16, R.raw.shape17, R.raw.shape18, R.raw.shape19, R.raw.shape20,
                R.raw.shape21, R.raw.shape22, R.raw.shape23, R.raw.shape24, R.raw.shape25,
                R.raw.shape26, R.raw.shape27, R.raw.shape28, R.raw.shape29, R.raw.shape30,
                R.raw.shape31, R.raw.shape32, R.raw.shape33, R.raw.shape34, R.raw.shape35,
                R.raw.shape36, R.raw.shape37, R.raw.shape38, R.raw.shape39, R.raw.shape40,
                R.raw.shape41, R.raw.shape42, R.raw.shape43, R.raw.shape44, R.raw.shape45,
                R.raw.shape46,

                R.raw.shape100, R.raw.shape101, R.raw.shape102, R.raw.shape103,
                R.raw.shape104, R.raw.shape105, R.raw.shape106, R.raw.shape107,
                R.raw.shape108, R.raw.shape109, R.raw.shape110, R.raw.shape111,
                R.raw.shape112, R.raw.shape113, R.raw.shape114, R.raw.shape115,
                R.raw.shape116, R.raw.shape117, R.raw.shape118, R.raw.shape119,

                R.raw.shape47, R.raw.shape48, R.raw.shape49, R.raw.shape50,
                R.raw.shape51, R.raw.shape52, R.raw.shape53, R.raw.shape54,
                R.raw.shape55, R.raw.shape56, R.raw.shape57, R.raw.shape58,
                R.raw.shape59, R.raw.shape60, R.raw.shape61, R.raw.shape62,
                R.raw.shape63, R.raw.shape64, R.raw.shape65, R.raw.shape66,
                R.raw.shape67, R.raw.shape68, R.raw.shape69, R.raw.shape70,
                R.raw.shape71, R.raw.shape72, R.raw.shape73, R.raw.shape74,
                R.raw.shape75, R.raw.shape76, R.raw.shape77, R.raw.shape78,
                R.raw.shape79, R.raw.shape80, R.raw.shape81, R.raw.shape82,
                R.raw.shape83, R.raw.shape84, R.raw.shape85};
        shapeDrawableIds = new int[]{R.drawable.shape1,
                R.drawable.shape2, R.drawable.shape3, R.drawable.shape4,
                R.drawable.shape5, R.drawable.shape6, R.drawable.shape7,
                R.drawable.shape8, R.drawable.shape9, R.drawable.shape10,
                R.drawable.shape11, R.drawable.shape12, R.drawable.shape13,
                R.drawable.shape14, R.drawable.shape15, R.drawable.shape16,
                R.drawable.shape17, R.drawable.shape18, R.drawable.shape19,
                R.drawable.shape20, R.drawable.shape21, R.drawable.shape22,
                R.drawable.shape23, R.drawable.shape24, R.drawable.shape25,
                R.drawable.shape26, R.drawable.shape27, R.drawable.shape28,
                R.drawable.shape29, R.drawable.shape30, R.drawable.shape31,
                R.drawable.shape32, R.drawable.shape33, R.drawable.shape34,
                R.drawable.shape35, R.drawable.shape36, R.drawable.shape37,
                R.drawable.shape38, R.drawable.shape39, R.drawable.shape40,
                R.drawable.shape41, R.drawable.shape42, R.drawable.shape43,
                R.drawable.shape44, R.drawable.shape45, R.drawable.shape46,

                R.drawable.shape100, R.drawable.shape101, R.drawable.shape102,
                R.drawable.shape103, R.drawable.shape104, R.drawable.shape105,
                R.drawable.shape106, R.drawable.shape107, R.drawable.shape108,
                R.drawable.shape109, R.drawable.shape110, R.drawable.shape111,
                R.drawable.shape112, R.drawable.shape113, R.drawable.shape114,
                R.drawable.shape115, R.drawable.shape116, R.drawable.shape117,
                R.drawable.shape118, R.drawable.shape119,

                R.drawable.shape47, R.drawable.shape48, R.drawable.shape49,
                R.drawable.shape50, R.drawable.shape51, R.drawable.shape52,
                R.drawable.shape53, R.drawable.shape54, R.drawable.shape55,
                R.drawable.shape56, R.drawable.shape57, R.drawable.shape58,
                R.drawable.shape59, R.drawable.shape60, R.drawable.shape61,
                R.drawable.shape62, R.drawable.shape63, R.drawable.shape64,
                R.drawable.shape65, R.drawable.shape66, R.drawable.shape67,
                R.drawable.shape68, R.drawable.shape69, R.drawable.shape70,
                R.drawable.shape71, R.drawable.shape72, R.drawable.shape73,
                R.drawable.shape74, R.drawable.shape75, R.drawable.shape76,
                R.drawable.shape77, R.drawable.shape78, R.drawable.shape79,
                R.drawable.shape80, R.drawable.shape81, R.drawable.shape82,
                R.drawable.shape83, R.drawable.shape84, R.drawable.shape85};

        effectRawIds = new int[]{R.raw.ef1, R.raw.ef2, R.raw.ef3, R.raw.ef4, R.raw.ef5, R.raw.ef6
                , R.raw.ef7, R.raw.ef8, R.raw.ef9, R.raw.ef10, R.raw.ef11, R.raw.ef12, R.raw.ef13
                , R.raw.ef14, R.raw.ef15, R.raw.ef16, R.raw.ef17, R.raw.ef18, R.raw.ef19, R.raw.ef20
                , R.raw.ef21, R.raw.ef22, R.raw.ef23, R.raw.ef24, R.raw.ef25, R.raw.ef26, R.raw.ef27
                , R.raw.ef28, R.raw.ef29, R.raw.ef30, R.raw.ef31, R.raw.ef32, R.raw.ef33, R.raw.ef34};
        effectDrawableIds = new int[]{R.drawable.ef1, R.drawable.ef2, R.drawable.ef3, R.drawable.ef4, R.drawable.ef5, R.drawable.ef6
                , R.drawable.ef7, R.drawable.ef8, R.drawable.ef9, R.drawable.ef10, R.drawable.ef11, R.drawable.ef12, R.drawable.ef13
                , R.drawable.ef14, R.drawable.ef15, R.drawable.ef16, R.drawable.ef17, R.drawable.ef18, R.drawable.ef19, R.drawable.ef20
                , R.drawable.ef21, R.drawable.ef22, R.drawable.ef23, R.drawable.ef24, R.drawable.ef25, R.drawable.ef26, R.drawable.ef27
                , R.drawable.ef28, R.drawable.ef29, R.drawable.ef30, R.drawable.ef31, R.drawable.ef32, R.drawable.ef33, R.drawable.ef34};


    }

    /**
     * Whole cells across times whole cells down, each division truncating. Example: a 1080 by 1920
     * screen at density 3 with 100 by 150 dp cells gives 300 and 450 px, so 1080/300 = 3 and
     * 1920/450 = 4, and the result is 12.
     */
    private int gridCellCount(int widthDp, int heightDp) {
        return (screenWidth / dpToPx(widthDp)) * (screenHeight / dpToPx(heightDp));
    }

    /**
     * Cuts sourceBitmap to the outline of maskBitmap. The mask is scaled to a square as wide as
     * the shorter side and centred, then the photo is drawn over it in SRC_IN mode, so only pixels
     * under the mask's opaque area survive. The result keeps the source size, and any failure
     * returns null.
     */
    public static Bitmap maskBitmap(Bitmap sourceBitmap, Bitmap maskBitmap) {

        Bitmap scaledMask = null;
        Bitmap resultBitmap = null;
        try {

            // Shorter side of the source. For a 400 by 300 photo this is 300, so the mask becomes
            // 300 by 300.
            int minEdge = (sourceBitmap.getWidth() > sourceBitmap
                    .getHeight()) ? sourceBitmap.getHeight() : sourceBitmap
                    .getWidth();

            scaledMask = Bitmap.createScaledBitmap(maskBitmap, minEdge,
                    minEdge, true);
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas mCanvas = new Canvas(resultBitmap);
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            mPaint.setDither(true);

            // Centring offsets. With 400 by 300 and a 300 square mask, centerX = 200 - 150 = 50
            // and centerY = 150 - 150 = 0, leaving 50 px strips on the left and right transparent.
            int centerX = sourceBitmap.getWidth() / 2 - scaledMask.getWidth()
                    / 2;
            int centerY = sourceBitmap.getHeight() / 2 - scaledMask.getHeight()
                    / 2;
            // The mask must be drawn first because SRC_IN only affects the later draw; swapping
            // these two lines would leave the mask alone on the canvas, since the photo would be
            // drawn into an empty bitmap.
            mCanvas.drawBitmap(scaledMask, centerX, centerY, null);
            mCanvas.drawBitmap(sourceBitmap, 0, 0, mPaint);

        } catch (Exception e) {
            // Any failure, such as a null mask from a failed decode, ends here and the caller gets
            // null rather than an exception.
            e.printStackTrace();
            resultBitmap = null;
        }

        return resultBitmap;
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    private static Boolean isFlipperVisible(ViewFlipper check) {
        Boolean result = false;

        if (check.getVisibility() == View.VISIBLE) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Joins path and name with no separator, so filePath must end in "/". The result is also true
     * when the joined path names a directory.
     */
    public static Boolean fileExists(String filePath, String fileName) {
        Boolean result = false;
        File file = new File(filePath + fileName);

        if (file.exists()) {
            result = true;
        } else {
            result = false;

        }

        return result;
    }

    /**
     * Copies every character except c. Example: removeChar("a-b-c", '-') returns "abc". A null s
     * throws NullPointerException at the first length call.
     */
    public static String removeChar(String s, char c) {

        // The length is set to the full input first so that setCharAt is legal at every write
        // index; the setLength after the loop trims the buffer to the count actually written.
        StringBuffer buffer = new StringBuffer(s.length());
        buffer.setLength(s.length());
        int current = 0;
        for (int i = 0; i < s.length(); i++) {
            char cur = s.charAt(i);
            if (cur != c)
                buffer.setCharAt(current++, cur);
        }
        buffer.setLength(current);
        return buffer.toString();
    }

    /**
     * Applies the typeface to both the canvas text and the preview, records it in currentFont, and
     * moves the highlight: all fourteen samples get the dark background, then target gets the
     * light one. A failure is only printed, and the highlight may then be left half changed.
     */
    private void applyFont(Typeface font, TextView target) {
        try {
            mainText.setTypeface(font);
            textPreview.setTypeface(font);

            currentFont = font;

            // reset all font samples
            fontSample1.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample2.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample3.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample4.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample5.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample6.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample7.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample8.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample9.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample10.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample11.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample12.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample13.setBackgroundResource(R.drawable.bg_black_alpha);
            fontSample14.setBackgroundResource(R.drawable.bg_black_alpha);

            // highlight the selected item
            target.setBackgroundResource(R.drawable.bg_trang_alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLayout(LinearLayout obj) {
        obj.setVisibility(View.VISIBLE);
    }

    /**
     * The tab helpers clear every tab to transparent before marking activeTab, so only
     * one tab is ever highlighted.
     */
    private void selectStickerTab(TextView activeTab) {
        // reset all
        tabStickerDownload.setBackgroundColor(Color.TRANSPARENT);
        tabStickerLocal.setBackgroundColor(Color.TRANSPARENT);
        tabStickerOnline.setBackgroundColor(Color.TRANSPARENT);

        activeTab.setBackgroundResource(R.drawable.bg_black_alpha);
    }

    /**
     * Whole columns of targetDp that fit across the screen. At 1080 px and density 3,
     * columnCount(100) = 1080/300 = 3. A screen narrower than one cell gives 0.
     */
    private int columnCount(int targetDp) {
        return screenWidth / dpToPx(targetDp);
    }

    /**
     * Null-guarded so the onDestroy list can pass fields that were never set. After recycle the
     * bitmap's pixels are freed and it can no longer be drawn.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Hides the given layout.
     */
    public static void hideLayout(LinearLayout obj) {
        obj.setVisibility(View.GONE);
    }

    private void selectBackgroundTab(TextView activeTab) {
        // reset all
        tabBackgroundLocal.setBackgroundColor(Color.TRANSPARENT);
        tabBackgroundOnline.setBackgroundColor(Color.TRANSPARENT);
        tabBackgroundSdcard.setBackgroundColor(Color.TRANSPARENT);
        activeTab.setBackgroundResource(R.drawable.bg_black_alpha);
    }

    // shares the image with every app that accepts jpeg images
    static void shareImage(MainActivity activity, String path) {
        // Builds one ACTION_SEND intent per package that answers an image/jpeg query, each
        // carrying the file Uri as EXTRA_STREAM. When the query finds nothing, no chooser is
        // shown. Any exception is reported as a toast through the given activity.
        try {
            List<Intent> targets = new ArrayList<Intent>();
            Intent queryIntent = new Intent(Intent.ACTION_SEND);
            queryIntent.setType("image/jpeg");
            List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(queryIntent, 0);
            if (!resolveInfos.isEmpty()) {
                for (ResolveInfo info : resolveInfos) {
                    Intent target = new Intent(Intent.ACTION_SEND);
                    target.setType("image/jpeg");
                    target.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    target.setPackage(info.activityInfo.packageName);
                    targets.add(target);
                }
                // The first intent becomes the chooser's main target and the rest travel in
                // EXTRA_INITIAL_INTENTS, so each app is listed once. With three matching apps, one
                // is the main target and two are extras.
                Intent chooser = Intent.createChooser(targets.remove(0), "Choose to share your photo");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[0]));
                activity.startActivity(chooser);
            }
        } catch (Exception e) {
            activity.showToast(e.toString());
        }
    }

    /**
     * Acts only when the list is GONE, so a list already showing is not animated again; an
     * INVISIBLE list is left as it is.
     */
    private void showList(HorizontalListView list) {
        if (list.getVisibility() == View.GONE) {
            list.setVisibility(View.VISIBLE);
            list.setAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.slide_in_bottom));
        }
    }

    /**
     * Rounds density times dp to whole pixels. At density 1.5, dpToPx(55) = round(82.5) = 83.
     */
    private int dpToPx(int dp) {
        return Math.round(getApplicationContext().getResources()
                .getDisplayMetrics().density * dp);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at its current laid-out size. A view that has not
     * been laid out yet has width or height 0, createBitmap throws, and the method returns null.
     */
    private static Bitmap viewToBitmap(TextView view) {
        Bitmap image = null;
        try {
            image = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        return image;
    }

    /**
     * Makes the container visible, adds a banner AdView and requests an ad. The unit id is read
     * from DeviceUtils.adUnitOne when this runs, which is after onCreate's random pick, so every
     * extra banner uses the unit chosen there. A failure is only printed.
     */
    private void loadAdInto(LinearLayout target) {
        try {
            target.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(DeviceUtils.adUnitOne);
            target.addView(adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            target.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectCropTab(TextView activeTab) {
        // reset all
        tabCircle.setBackgroundColor(Color.TRANSPARENT);
        tabSquareLabel.setBackgroundColor(Color.TRANSPARENT);
        tabRound.setBackgroundColor(Color.TRANSPARENT);
        activeTab.setBackgroundResource(R.drawable.bg_black_alpha);
    }

    private void selectEditTab(TextView activeTab) {
        // reset all
        tabBorder.setBackgroundColor(Color.TRANSPARENT);
        tabEffect.setBackgroundColor(Color.TRANSPARENT);
        tabFilter.setBackgroundColor(Color.TRANSPARENT);
        tabShape.setBackgroundColor(Color.TRANSPARENT);
        activeTab.setBackgroundResource(R.drawable.bg_black_alpha);
    }

    /**
     * Formats the current time in the zone Java resolves for the "PST" id, as year-month-day, an
     * underscore, then hours:minutes:seconds in 24-hour form.
     */
    static String getTimestamp() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("PST"));
        return format.format(new Date());
    }

    /**
     * Order matters here. Screen size first, because the grid helpers divide by it; the window
     * feature before setContentView; the image loader before any display call; and the ad unit
     * pick before any banner is built. Then each panel is inflated and wired, and the album load
     * starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // These must be set before the first columnCount or gridCellCount call below, since both
        // divide the static screen size.
        screenWidth = display.getWidth(); // deprecated
        screenHeight = display.getHeight(); // deprecated

        // Screens 480 px tall or shorter drop the title bar and go full screen.
        // requestWindowFeature has to be called before setContentView, or the framework throws.
        if (screenHeight <= 480) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_main);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // init image loader
        imageLoader.init(new ImageLoaderConfiguration.Builder(getApplicationContext()).build());

        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig
                (Bitmap.Config.RGB_565).build();

        // init multiply for shape mask

        multiplyPaint = new Paint();
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        // pick a random ad unit
        Random random = new Random();
        // nextInt(5) gives 0 to 4: 1 and 3 switch to adUnitTwo, 2 and 4 to adUnitThree, and 0
        // keeps adUnitOne. That is 2/5, 2/5 and 1/5. The choice overwrites the static field, so it
        // holds for every later read in the process.
        int selectAdA = random.nextInt(5);
        switch (selectAdA) {
            case 1:
                DeviceUtils.adUnitOne = DeviceUtils.adUnitTwo;
                break;
            case 2:
                DeviceUtils.adUnitOne = DeviceUtils.adUnitThree;
                break;
            case 3:
                DeviceUtils.adUnitOne = DeviceUtils.adUnitTwo;
                break;
            case 4:
                DeviceUtils.adUnitOne = DeviceUtils.adUnitThree;
                break;
            default:
                break;
        }
        // banner

        try {
            // The main banner is built after the pick above, so it uses the chosen unit. The
            // listener is attached after loadAd is called.
            bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId(DeviceUtils.adUnitOne);
            adContainer = (LinearLayout) findViewById(R.id.adViewArea);
            adContainer.addView(bannerAd);
            AdRequest request = new AdRequest.Builder().build();
            bannerAd.loadAd(request);
            bannerAd.setAdListener(new AdFailedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // end banner

        // init layout

        photoSortView = (PhotoSortrView) findViewById(R.id.main_photosortview);
        mainFrame = (FrameLayout) findViewById(R.id.mainFrame);
        deleteStickerButton = (ImageButton) findViewById(R.id.bt_del_sticker);

        // choose image layout

        try {
            // get view and set
            chooseImageView = inflater
                    .inflate(R.layout.view_choose_image_sdcard, null);
            // get view flipper and add view
            chooseImageFlipper = (ViewFlipper) findViewById(R.id.main_vf_choose_image);

            // add child view
            chooseImageFlipper.addView(chooseImageView);
            imageGrid = (GridView) chooseImageView
                    .findViewById(R.id.chooseImageGrid);
            imageGrid.setNumColumns(columnCount(100));

            folderGrid = (GridView) chooseImageView
                    .findViewById(R.id.chooseImage_LvFolder);
            folderGrid.setNumColumns(columnCount(100));
            // folderList starts empty and is shared with FolderAdapter; onAlbumsLoaded fills this
            // same list in place and notifies the adapter.
            folderGrid.setOnItemClickListener(new CategoryItemClickListener(this));
            folderList = new ArrayList<Album>();
            folderAdapter = new FolderAdapter(context, folderList);
            folderGrid.setAdapter(folderAdapter);
            LinearLayout chooseAdArea = (LinearLayout) chooseImageView
                    .findViewById(R.id.adViewArea);
            loadAdInto(chooseAdArea);

        } catch (Exception error) {
            error.printStackTrace();
        }

        // end of choose image

        try {
            // edit Layout

            editFlipper = (ViewFlipper) findViewById(R.id.main_ViewEditPhoto);
            editView = inflater
                    .inflate(R.layout.view_editer_image, null);

            editFlipper.addView(editView);
            toolFlipper = (ViewFlipper) editView.findViewById(R.id.view_toolPolygon);

            editLoadServerLayout = (LinearLayout) editView.findViewById(R.id.viewEditLLLoadServer);

            radiusLayout = (LinearLayout) editView.findViewById(R.id.view_crop_ll_radius);
            tabBorder = (TextView) editView.findViewById(R.id.view_edit_image_tv_border);
            tabEffect = (TextView) editView.findViewById(R.id.view_edit_image_tv_effect);
            tabFilter = (TextView) editView.findViewById(R.id.view_edit_image_tv_filter);
            tabShape = (TextView) editView.findViewById(R.id.view_edit_image_tv_shape);

            editImage = (ImageView) editView.findViewById(R.id.viewediter_cropedImageview);
            editImage.setOnTouchListener(new TouchHideListener(this));
            editImage.setMaxHeight(700);
            editImage.setMaxWidth(700);

            borderToggle = (TextView) editView.findViewById(R.id.view_crop_bt_checkboder);
            tabCircle = (TextView) editView
                    .findViewById(R.id.view_edit_tv_circle);
            tabSquareLabel = (TextView) editView.findViewById(R.id.view_edit_tv_square);
            tabRound = (TextView) editView.findViewById(R.id.view_edit_tv_round);

            filterList = (HorizontalListView) editView
                    .findViewById(R.id.viewCrop_hrz_listview_filter);
            effectList = (HorizontalListView) editView
                    .findViewById(R.id.viewCrop_hrz_listview_Effect);
            shapeGrid = (GridView) editView
                    .findViewById(R.id.viewCrop_hrz_listview_shape);

            // shapeList is created before LoadFileListTask starts and before ShapeAdapter is built
            // over it, so both work with the same list object.
            shapeList = new ArrayList<ShapeItem>();
            LoadFileListTask task = new LoadFileListTask(this);
            task.execute();
            try {
                // If the column count cannot be computed, the grid falls back to a fixed 5
                // columns.
                shapeGrid.setNumColumns(columnCount(55));
            } catch (Exception e) {
                shapeGrid.setNumColumns(5);
                e.printStackTrace();
            }

            shapeAdapter = new ShapeAdapter(shapeList, context);
            shapeGrid.setAdapter(shapeAdapter);
            shapeGrid.setOnItemClickListener(new SelectionClickListener(this));
            shapeGrid.setOnScrollListener(new GridScrollListener(this));

            // set adapter for list view

            effectList.setAdapter(new EffectAdapter(context, effectRawIds));
            effectList.setOnItemClickListener(new EffectItemClickListener(this));

            filterList.setOnItemClickListener(new EffectSizeClickListener(this));

            radiusSeekBar = (SeekBar) editView
                    .findViewById(R.id.seekBar_radius_bitmap);
            // The radius bar runs from 0 to 300; its listener object is bound to this activity.
            radiusSeekBar.setMax(300);
            radiusSeekBar.setOnSeekBarChangeListener(new IntensitySeekBarListener(this));

            LinearLayout editAdArea = (LinearLayout) editView
                    .findViewById(R.id.adViewArea);
            loadAdInto(editAdArea);

        } catch (Exception error) {
            showToast(error.toString());
            error.printStackTrace();

        }
        // end of edit layout

        sameToolBackground = findViewById(R.id.main_view_same_tool_bg);
        backgroundImage = (ImageView) findViewById(R.id.main_multi_iv_background);
        backgroundFlipper = (ViewFlipper) findViewById(R.id.main_multi_viewF_ChooseBackground);
        // hidden by default
        backgroundFlipper.setVisibility(View.GONE);
        backgroundGrid = (GridView) findViewById(R.id.mainMulti_gv_background);
        backgroundGrid.setNumColumns(columnCount(100));
        // The background request page size becomes one screenful of 100 by 150 dp cells, for
        // example 12 on a 1080 by 1920 screen at density 3.
        backgroundThumbSize = gridCellCount(100, 150);

        tabBackgroundOnline = (TextView) findViewById(R.id.main_background_tv_online);
        tabBackgroundLocal = (TextView) findViewById(R.id.main_background_tv_local);
        tabBackgroundSdcard = (TextView) findViewById(R.id.mainTvBackgroundFromSdcard);

        if (backgroundLocalList == null) {
            backgroundLocalList = new ArrayList<Background>();
        }

        if (backgroundLocalAdapter == null) {
            backgroundLocalAdapter = new LocalBackgroundAdapter(
                    backgroundLocalList, context);
        }

        // The grid starts on the local adapter, matching backgroundMode's default of bgModeLocal;
        // LocalBgOnclick and Background_onclick start the load when its list is empty.
        backgroundGrid.setAdapter(backgroundLocalAdapter); // set default
        backgroundGrid.setOnItemClickListener(new ModeItemClickListener(this));
        backgroundGrid.setOnScrollListener(new ShapeScrollListener(this));
        // stickers view
        stickerFlipper = (ViewFlipper) findViewById(R.id.main_multi_viewF_Sticker);
        stickerFlipper.setVisibility(View.GONE); // hide default
        stickerGrid = (GridView) findViewById(R.id.mainMulti_gv_Sticker);

        tabStickerDownload = (TextView) findViewById(R.id.main_sticker_tv_Download);
        tabStickerLocal = (TextView) findViewById(R.id.main_sticker_tv_Local);
        tabStickerOnline = (TextView) findViewById(R.id.main_sticker_tv_Online);

        try {
            // If sizing throws, the grid uses 6 columns, and stickerPageSize keeps its default of
            // 30 because the throw skips its assignment.
            stickerGrid.setNumColumns(columnCount(80));
            stickerPageSize = gridCellCount(80, 90);
        } catch (Exception e) {
            stickerGrid.setNumColumns(6);
            e.printStackTrace();
        }

        stickerGrid.setOnScrollListener(new PhotoScrollListener(this));
        stickerLocalAdapter = new StickerAdapter(context);
        stickerGrid.setAdapter(stickerLocalAdapter);
        stickerGrid.setOnItemClickListener(new PhotoItemClickListener(this));

        // text view
        textFlipper = (ViewFlipper) findViewById(R.id.main_vf_edittext);
        // end of layout

        mainText = (TextView) findViewById(R.id.main_tv_text);
        // create bitmap for text view
        viewToBitmap(mainText);
        // end
        textEditView = inflater.inflate(R.layout.view_edit_textview, null);

        // The text editor panel is inflated once and added to its flipper, and the preview, input
        // and fourteen font samples are all looked up inside it.
        textFlipper.addView(textEditView);
        textPreview = (TextView) textEditView.findViewById(R.id.view_edit_textview);
        textInput = (EditText) textEditView.findViewById(R.id.view_edittext_edittext);

        fontSample1 = (TextView) textEditView.findViewById(R.id.font_text_1);
        fontSample2 = (TextView) textEditView.findViewById(R.id.font_text_2);
        fontSample3 = (TextView) textEditView.findViewById(R.id.font_text_3);
        fontSample4 = (TextView) textEditView.findViewById(R.id.font_text_4);
        fontSample5 = (TextView) textEditView.findViewById(R.id.font_text_5);
        fontSample6 = (TextView) textEditView.findViewById(R.id.font_text_6);
        fontSample7 = (TextView) textEditView.findViewById(R.id.font_text_7);
        fontSample8 = (TextView) textEditView.findViewById(R.id.font_text_8);
        fontSample9 = (TextView) textEditView.findViewById(R.id.font_text_9);
        fontSample10 = (TextView) textEditView.findViewById(R.id.font_text_10);
        fontSample11 = (TextView) textEditView.findViewById(R.id.font_text_11);
        fontSample12 = (TextView) textEditView.findViewById(R.id.font_text_12);
        fontSample13 = (TextView) textEditView.findViewById(R.id.font_text_13);
        fontSample14 = (TextView) textEditView.findViewById(R.id.font_text_14);

        // One try covers all fourteen asset loads, so if one font file fails, the samples after it
        // keep the default typeface and no error is reported.
        try {
            fontSample1.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font1.ttf"));
            fontSample2.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font2.otf"));
            fontSample3.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font3.ttf"));
            fontSample4.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font4.ttf"));
            fontSample5.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font5.ttf"));
            fontSample6.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font6.otf"));
            fontSample7.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font7.ttf"));
            fontSample8.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font8.ttf"));
            fontSample9.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font9.ttf"));
            fontSample10.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font10.ttf"));
            fontSample11.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font11.TTF"));
            fontSample12.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font12.ttf"));
            fontSample13.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font13.ttf"));
            fontSample14.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/font14.ttf"));

        } catch (Exception error) {

        }

        // The watcher is bound to this activity; syncTextViews is the method that copies the input
        // text to both text views.
        textInput.addTextChangedListener(new SearchTextWatcher(this));
        try {
            LinearLayout textAdArea = (LinearLayout) textEditView
                    .findViewById(R.id.adview_editext);
            loadAdInto(textAdArea);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // end of edittext

        // cropView
        cropFlipper = (ViewFlipper) findViewById(R.id.main_ViewCropImage);
        cropView = inflater
                .inflate(R.layout.view_crop, null);
        try {
            // The crop panel's banner is set up before the panel is added to its flipper; a
            // failure only skips the ad.
            LinearLayout cropAdArea = (LinearLayout) cropView
                    .findViewById(R.id.view_crop_Adview);
            loadAdInto(cropAdArea);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cropFlipper.addView(cropView);

        cropImageView = (CropImageView) cropView
                .findViewById(R.id.viewCrop_CropImageView);
        cropPreview = (ImageView) cropView
                .findViewById(R.id.viewediter_cropedImageview);
        // end crop view

        cropPreview.setMaxHeight(700);
        cropPreview.setMaxWidth(700);
        // Started once at creation; the task object is bound to this activity.
        FilterThumbsTask thumbTask = new FilterThumbsTask(this);
        thumbTask.execute();

        saveFolderName = getString(R.string.nameFolderSaveSdcard);
        mainLoadServerLayout = (LinearLayout) findViewById(R.id.mainLLLoadServer);

        // load external images from phone
        if (folderList.size() == 0) {
            AlbumLoader.load(this, this);
        }

    }

    @Override
    protected void onDestroy() {

        // Teardown runs in this order: lists are cleared and dropped, adapters release their
        // caches, the image loader's memory and disk caches are wiped, then bitmaps are recycled.
        // super.onDestroy comes last.
        if (folderList != null) {
            folderList.clear();
            folderList = null;
        }

        if (imagePaths != null) {
            imagePaths.clear();
            imagePaths = null;
        }
        if (photoSortView != null) {

            photoSortView.release();
            photoSortView = null;
        }

        if (filterAdapter != null) {
            filterAdapter = null;
        }

        if (shapeAdapter != null) {
            shapeAdapter.clearCache();
            shapeAdapter = null;
        }

        if (stickerDownloadAdapter != null) {
            stickerDownloadAdapter.clearCache();
            stickerDownloadAdapter = null;
        }

        if (stickerLocalAdapter != null) {
            stickerLocalAdapter = null;
        }

        if (stickerOnlineAdapter != null) {
            stickerOnlineAdapter.clearCache();
            stickerOnlineAdapter = null;
        }

        if (bitmapCache != null) {
            bitmapCache.clear();
            bitmapCache = null;
        }
        if (stickerOnlineList != null) {
            stickerOnlineList.clear();
            stickerOnlineList = null;
        }
        if (shapeList != null) {
            shapeList.clear();
            shapeList = null;
        }
        if (backgroundOnlineList != null) {
            backgroundOnlineList.clear();
            backgroundOnlineList = null;
        }
        if (stickerDownloadList != null) {
            stickerDownloadList.clear();
            stickerDownloadList = null;
        }
        if (backgroundLocalList != null) {
            backgroundLocalList.clear();
            backgroundLocalList = null;
        }
        imageLoader.clearMemoryCache();
        // Clearing the disk cache deletes the loader's cached image files, so images shown again
        // after a relaunch are fetched or decoded afresh.
        imageLoader.clearDiskCache();
        // try to manual recycle bitmap

        recycleBitmap(croppedBitmap);
        recycleBitmap(alternateBitmap);
        recycleBitmap(originalBitmap);
        recycleBitmap(tempBitmap);
        recycleBitmap(cropSourceBitmap);

        recycleBitmap(editedBitmap);
        recycleBitmap(scratchBitmap);
        recycleBitmap(stickerResultBitmap);
        recycleBitmap(rotatedBitmap);

        cropImageView = null;

        System.gc();
        super.onDestroy();
    }

    /**
     * Leaves the crop step and also closes the chooser under it, returning to the main canvas.
     */
    public void viewCropBackOnclick(View v) {
        hideFlipper(cropFlipper, R.anim.slide_out_right);

        hideFlipper(chooseImageFlipper, 0);

    }

    /**
     * Leaves crop for edit. The crop result becomes croppedBitmap, the edited image, originalBitmap
     * and alternateBitmap at once, so every edit starts from the crop whichever source flag is set.
     * The filter tab opens first.
     */
    public void viewCropNextOnclick(View v) {
        selectedEffectIndex = -1;
        stickerMode = false;
        // reset state variables
        resetCropState();
        hideFlipper(cropFlipper, R.anim.slide_in_left);
        croppedBitmap = cropImageView.getCroppedImage();

        setEditedBitmap(croppedBitmap);
        originalBitmap = croppedBitmap;
        alternateBitmap = croppedBitmap;
        showFlipper(editFlipper, R.anim.slide_in_right);
        // The editor opens with only the filter list showing, so the shape grid, tool flipper and
        // effect list are hidden first.
        hideGrid(shapeGrid);
        hideFlipper(toolFlipper, 0);
        hideList(effectList);
        showList(filterList);
        selectEditTab(tabFilter);
    }

    /**
     * Turns rotatedBitmap, not the crop view's current image, a further 90 degrees and shows the
     * copy in the crop view. Width and height swap each time: a 400 by 300 image becomes 300 by
     * 400. rotatedBitmap must already hold an image.
     */
    public void viewCropRotationOnclick(View v) {

        Bitmap source = rotatedBitmap;
        int width = source.getWidth();
        int height = source.getHeight();

        Matrix matrix = new Matrix();

        matrix.postRotate(90);

        rotatedBitmap = Bitmap.createBitmap(source, 0, 0, width, height,
                matrix, true);
        cropImageView.setImageBitmap(rotatedBitmap);

    }

    /**
     * Crops without leaving the crop screen. The crop becomes the base for all three source fields
     * and editedBitmap, and the crop preview shows it. Any failure only asks the user to crop
     * again.
     */
    public void viewCrop_CropedOnclick(View v) {

        try {
            // no texture effect chosen
            selectedEffectIndex = -1;
            // turn off stickMode
            stickerMode = false;
            dismissLoading();
            croppedBitmap = cropImageView.getCroppedImage();

            // All three fields share one bitmap, so later redraws start from this crop whichever
            // source flag is set.
            alternateBitmap = originalBitmap = croppedBitmap;

            // update to crop editer view
            cropPreview.setImageBitmap(croppedBitmap);
            editedBitmap = croppedBitmap;
            System.gc();

            resetCropState();
        } catch (Exception e) {
            showToast("Please crop again!");

        }

    }

    /**
     * Returns from the editor to the crop screen, leaving the edit state as it is.
     */
    public void viewEditerBackOnclick(View v) {
        hideFlipper(editFlipper, R.anim.slide_out_right);
        showFlipper(cropFlipper, R.anim.slide_in_left);
    }

    /**
     * Opens the border tool flipper and hides the other three editor panels, so only one tool
     * panel is visible at a time.
     */
    public void viewEditerBorderOnclick(View v) {
        selectEditTab(tabBorder);
        hideGrid(shapeGrid);
        hideList(effectList);
        hideList(filterList);
        showFlipper(toolFlipper, R.anim.slide_in_bottom);
    }

    /**
     * Toggles borderEnabled and swaps the button icon. Turning it on goes through
     * refreshRoundImage, which draws round corners with a border itself when round mode is active
     * and otherwise calls applyCurrentImage; turning it off goes straight to applyCurrentImage.
     */
    public void view_crop_radio_border_onclick(View v) {

        if (borderEnabled == false) {
            borderEnabled = true;
            borderToggle
                    .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.icon_border_focus, 0, 0);

            refreshRoundImage();
        } else {
            borderEnabled = false;
            borderToggle
                    .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.icon_border_sub, 0, 0);
            applyCurrentImage();
        }

    }

    /**
     * Returns a mutable copy of src with the texture resource multiplied over it; src itself is
     * not changed. Multiply keeps white areas of the texture neutral and darkens elsewhere: a
     * channel value of 200 under a texture value of 128 becomes about 200*128/255, roughly 100.
     */
    public final Bitmap tileTexture(Bitmap src, int resTexture) {

        Bitmap result = null;
        Resources mResources = getResources();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap dst = BitmapFactory.decodeResource(mResources, resTexture, opt);

        // scale match with src
        dst = Bitmap.createScaledBitmap(dst, src.getWidth(), src.getHeight(),
                false);
        result = src.copy(Bitmap.Config.ARGB_8888, true);

        BitmapShader shader = new BitmapShader(dst, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        // set the texture shader as the paint's shader
        multiplyPaint.setShader(shader);

        // copy the original bitmap into the mutable bitmap
        Canvas canvas = new Canvas();
        canvas.setBitmap(result);
        // The copy already holds src, so this draw repaints the same pixels; the rectangle after
        // it then covers the whole image with the texture shader in MULTIPLY mode.
        canvas.drawBitmap(src, 0, 0, null);

        // paint (and multiply blend) the texture over the original
        canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), multiplyPaint);

        return result;
    }

    /**
     * Colours both text views; a failure, such as views not yet bound, is silently ignored.
     */
    public final void setTextColor(int color) {
        try {
            mainText.setTextColor(color);
            textPreview.setTextColor(color);
        } catch (Exception error) {

        }
    }

    /**
     * Shows the bitmap in the editor and records it as editedBitmap, so what is on screen and what
     * ViewCrop_DoneOnclick later adds stay the same.
     */
    public final void setEditedBitmap(Bitmap bitmap) {
        editImage.setImageBitmap(bitmap);
        editedBitmap = bitmap;
        System.gc();
    }

    /**
     * Acts only when the grid is VISIBLE and then fades it out; a hidden grid is left alone.
     */
    public final void hideGrid(GridView grid) {
        if (grid.getVisibility() == View.VISIBLE) {
            grid.setVisibility(View.GONE);
            grid.setAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.fade_out));
        }
    }

    /**
     * Visibility is set before the animation is loaded, so the flipper is hidden even when
     * animationId is 0. Loading id 0 throws Resources.NotFoundException, which the empty catch
     * swallows, and that is how the 0 calls hide instantly.
     */
    public final void hideFlipper(ViewFlipper flipper, int animationId) {
        try {
            if (flipper.getVisibility() == View.VISIBLE) { // visible
                flipper.setVisibility(View.GONE);
                flipper.setAnimation(AnimationUtils.loadAnimation(context,
                        animationId));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Acts only when the list is VISIBLE, sliding it out toward the bottom.
     */
    public final void hideList(HorizontalListView list) {
        if (list.getVisibility() == View.VISIBLE) {
            list.setVisibility(View.GONE);
            list.setAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.slide_out_bottom));
        }
    }

    /**
     * Adds albums only while folderList exists and is empty, so a second load started from
     * openImageChooser cannot add them twice. The loading dialog is dismissed only when the list
     * is actually filled.
     */
    @Override
    public final void onAlbumsLoaded(List<Album> albumsData) {
        // fill the folder list only once

        if (folderList != null && folderList.size() == 0) {
            folderList.addAll(albumsData);

            folderAdapter.notifyDataSetChanged();

            dismissLoading();
        }
    }

    /**
     * Acts only on a GONE flipper, so an INVISIBLE one stays invisible. An animationId of 0 means
     * no animation and skips the load that would throw; only a missing animation resource is
     * caught.
     */
    public final void showFlipper(ViewFlipper flipper, int animationId) {
        try {
            if (flipper.getVisibility() == View.GONE) { // hidden
                flipper.setVisibility(View.VISIBLE);
                if (animationId != 0) { // set animation
                    flipper.setAnimation(AnimationUtils.loadAnimation(context,
                            animationId));
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists every MediaStore image whose path contains the given text, newest first, and shows
     * them in the image grid. The adapter is created once over imagePaths; later calls refill that
     * same list and notify it. Any failure is shown as a toast.
     */
    public final void loadImagesFromFolder(String path) {

        try {
            imageGrid.setVisibility(View.VISIBLE);
            String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID};

            // content
            Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.DATA + " like ? ", new String[]{"%" + path + "%"}, // match all
                    MediaStore.Images.Media.DATE_ADDED + " DESC");

            // The list is cleared in place rather than replaced, because the existing
            // FolderImageAdapter holds this same list object.
            if (imagePaths == null) {
                imagePaths = new ArrayList<String>();
            } else {
                imagePaths.clear();
            }

            for (int i = 0; i < cursor.getCount(); i++) {

                cursor.moveToPosition(i);
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                imagePaths.add(cursor.getString(columnIndex));

            }

            if (imageAdapter == null) {
                // init
                imageAdapter = new FolderImageAdapter(this, imagePaths);
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.notifyDataSetChanged();
            }

            imageGrid.setOnItemClickListener(new ThumbnailClickListener(this));
        } catch (Exception e) {

            showToast(e.toString());
        }
    }

    /**
     * Vibrates, then removes the canvas's selected item. The delete button slides away only when
     * the static PhotoSortrView.isEmpty check reports nothing left.
     */
    public void bt_del_sticker_Onclick(View v) {
        try {
            DeviceUtils.vibrate(context);
            photoSortView.removeSelected();

            if (PhotoSortrView.isEmpty()) {
                deleteStickerButton.setVisibility(View.GONE);
                deleteStickerButton.setAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.slide_out_right));

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the border and the three shape flags, restores the border icon and tab backgrounds,
     * and hides the radius bar. It does not touch stickerMode or selectedShapeIndex, which callers
     * reset on their own.
     */
    private void resetCropState() {
        // reset value
        borderEnabled = false;
        circleEnabled = false;
        roundEnabled = false;
        squareEnabled = false;

        borderToggle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.icon_border_sub, 0, 0);
        tabCircle.setBackgroundColor(Color.TRANSPARENT);
        tabSquareLabel.setBackgroundColor(Color.TRANSPARENT);
        tabRound.setBackgroundColor(Color.TRANSPARENT);

        hideRadiusLayout();
    }

    /**
     * Requests one page of background data, sized by backgroundThumbSize and numbered by
     * backgroundPage; the response and error listeners are objects bound to this activity. Callers
     * set backgroundPage to 0 before a fresh list.
     */
    public final void loadOnlineBackgrounds() {

        StringRequest backgroundRequest = new StringRequest(
                ImageUrls.backgroundUrl(backgroundThumbSize, backgroundPage),
                new PhotoListResponseListener(this),
                new PhotoListErrorListener(this));
        AppController.getInstance().addToRequestQueue(backgroundRequest);
    }

    public final void showToast(String mess) {
        android.widget.Toast.makeText(this, mess,
                android.widget.Toast.LENGTH_SHORT).show();
    }

    public void checkboxShadowOnclick(View v) {
        applyCurrentImage();
    }

    /**
     * Requests one page of stickers, stickerPageSize items at index stickerPage, with listener
     * objects bound to this activity; callers reset stickerPage to 0 before a fresh list.
     */
    public final void loadOnlineStickers() {
        StringRequest stickerRequest = new StringRequest(
                ImageUrls.stickerUrl(stickerPageSize, stickerPage),
                new PhotoPageResponseListener(this),
                new ServerErrorToastListener(this));
        AppController.getInstance().addToRequestQueue(stickerRequest);

    }

    /**
     * Copies the input text and currentFont to both the canvas text and the preview, so they
     * always show the same string.
     */
    public final void syncTextViews() {
        mainText.setText(textInput.getText());
        mainText.setTypeface(currentFont);

        textPreview.setText(textInput.getText());
        textPreview.setTypeface(currentFont);

    }

    /**
     * Redraws the editor image from the chosen base bitmap. In stickerMode it masks the base with
     * the selected shape. Otherwise it draws a circle, round corners, a square border or a plain
     * border according to the flags. The resulting bitmap goes through setEditedBitmap.
     */
    public final void applyCurrentImage() {
        // pick the source bitmap

        if (useAlternateSource) {
            baseBitmap = alternateBitmap;
        } else {
            baseBitmap = originalBitmap;
        }

        // In shape mode the flags below are ignored; only the mask is applied.
        if (stickerMode) {
            try {

                // A selectedShapeIndex of -1 or beyond the list throws here; the catch below only
                // prints it, and the earlier stickerResultBitmap is shown unchanged.
                ShapeItem shapeItem = shapeList.get(selectedShapeIndex);

                // Bundled shapes decode straight from their resource id; downloaded shapes come
                // from files under the Fotos folders.
                if (shapeItem.isLocal()) {
                    // get resource id to create the image

                    int resId = shapeItem.getResourceId();
                    Resources mResources = context.getResources();
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap shapeBitmap = BitmapFactory.decodeResource(mResources, resId, opt);

                    stickerResultBitmap = maskBitmap(baseBitmap, shapeBitmap);


                } else {

                    String shapeFileName = shapeItem.getFileName();
                    String shapeUrl = shapeItem.getShapeUrl();
                    String thumbUrl = shapeItem.getThumbUrl();

                    // local thumb image
                    if (!fileExists(thumbsShapeDir, shapeFileName)) {
                        pendingDirectory = thumbsShapeDir;
                        DownloadFileTask thumbTask = new DownloadFileTask(
                                this);
                        thumbTask.execute(new String[]{thumbUrl, shapeFileName});
                    }

                    // full
                    if (!fileExists(shapeDir, shapeFileName)) {
                        DownloadShapeTask shapeTask = new DownloadShapeTask(
                                this);
                        shapeTask.execute(new String[]{shapeUrl, shapeFileName});
                    } else {
                        Bitmap shapeImageBitmap = BitmapUtils.decodeFile(shapeDir
                                + shapeFileName);
                        stickerResultBitmap = maskBitmap(baseBitmap, shapeImageBitmap);

                    }
                }

            } catch (Exception error) {

                error.printStackTrace();
            }
            // update to image view
            setEditedBitmap(stickerResultBitmap);
        } else {

            if (borderEnabled) {
                // Only one of these three is set at a time through resetModes; if several were
                // set, each would redraw and the last setEditedBitmap call would win.
                if (circleEnabled || roundEnabled || squareEnabled) {
                    // The output grows by 4 px on each side so the ring fits. Example: a 200 by
                    // 100 base gives a 208 by 108 bitmap, a circle centred at (104, 54) with
                    // radius min(50, 100) = 50, and a ring drawn with stroke width 8 on that
                    // radius, spanning 46 to 54 px from the centre.
                    if (circleEnabled) {
                        // do circle action

                        Bitmap source = baseBitmap;

                        Bitmap output;
                        int borderWidth = 4;

                        int width = source.getWidth();
                        int height = source.getHeight();
                        int border = borderWidth * 2;
                        int radius = Math.min(height / 2, width / 2);
                        output = Bitmap.createBitmap(width + border, height + border,
                                Bitmap.Config.ARGB_8888);
                        final Paint colorRect = new Paint();
                        colorRect.setAntiAlias(true);
                        Canvas canvas = new Canvas(output);
                        canvas.drawARGB(0, 0, 0, 0); // clear canvas
                        colorRect.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(width / 2 + borderWidth, height / 2
                                + borderWidth, radius, colorRect);
                        // The circle is drawn first and the photo drawn over it with SRC_IN, so
                        // the photo survives only inside the circle; the mode is then cleared so
                        // the ring draws normally.
                        colorRect.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(source, borderWidth, borderWidth, colorRect);
                        colorRect.setXfermode(null);
                        colorRect.setStyle(Paint.Style.STROKE);
                        colorRect.setColor(borderColor);
                        colorRect.setStrokeWidth(border);
                        canvas.drawCircle(width / 2 + borderWidth, height / 2
                                + borderWidth, radius, colorRect);

                        // update
                        setEditedBitmap(output);
                    }


                    // do rounded action
                    if (roundEnabled) {
                        // Round corners with a border are drawn by refreshRoundImage and
                        // RadioRoundOnclick; here only the corners are rounded.
                        setEditedBitmap(BitmapUtils.roundCorners(baseBitmap, cornerRadius));
                    }


                    // do square action
                    if (squareEnabled) {
                        // Square mode with a border adds a border of borderColor around the whole
                        // image.
                        setEditedBitmap(BitmapUtils.addBorder(baseBitmap, borderColor));
                    }
                } else {

                    // border selected only
                    setEditedBitmap(BitmapUtils.addBorder(baseBitmap, borderColor));
                }


            } else {

                // border unchecked
                if (circleEnabled || roundEnabled || squareEnabled) {

                    // Without a border the same circle crop is drawn and the image keeps a
                    // transparent 4 px margin, but no ring is drawn, so borderColor plays no part.
                    if (circleEnabled) {
                        // do circle action

                        Bitmap src = baseBitmap;

                        Bitmap output;
                        int borderWidth = 4;

                        int width = src.getWidth();
                        int height = src.getHeight();
                        int border = borderWidth * 2;
                        int radius = Math.min(height / 2, width / 2);
                        output = Bitmap.createBitmap(width + border, height + border,
                                Bitmap.Config.ARGB_8888);
                        final Paint colorRect = new Paint();
                        colorRect.setAntiAlias(true);

                        Canvas canvas = new Canvas(output);
                        canvas.drawARGB(0, 0, 0, 0); // clear canvas
                        colorRect.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(width / 2 + borderWidth, height / 2
                                + borderWidth, radius, colorRect);
                        colorRect.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(src, borderWidth, borderWidth, colorRect);
                        colorRect.setXfermode(null);
                        colorRect.setStyle(Paint.Style.STROKE);
                        colorRect.setStrokeWidth(border);

                        // update
                        setEditedBitmap(output);
                    }


                    // do rounded action
                    if (roundEnabled) {
                        setEditedBitmap(BitmapUtils.roundCorners(baseBitmap, cornerRadius));
                    }
                    // do square action

                    if (squareEnabled) {
                        // Square mode with no border shows the base image unchanged.
                        setEditedBitmap(baseBitmap);
                    }
                } else {

                    // nothing selected
                    setEditedBitmap(baseBitmap);
                }

            }

        }


    }

    /**
     * Shows the shape grid with a fade and hides every other editor panel along with the radius
     * bar.
     */
    public void ShapeOnclick(View v) {

        selectEditTab(tabShape);
        hideFlipper(toolFlipper, R.anim.slide_out_bottom);
        hideRadiusLayout();
        hideList(filterList);
        hideList(effectList);

        if (shapeGrid.getVisibility() == View.GONE) {
            shapeGrid.setVisibility(View.VISIBLE);
            shapeGrid.setAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.fade_in));
        }
    }

    /**
     * Switches the editor to the filter list, hiding the tool flipper, radius bar, shape grid and
     * effect list first.
     */
    public void FilterOnclick(View v) {
        // hide shape

        selectEditTab(tabFilter);
        hideFlipper(toolFlipper, R.anim.slide_out_bottom);
        hideRadiusLayout();
        hideGrid(shapeGrid);

        hideList(effectList);
        showList(filterList);

    }

    // Effect click here
    public void EffectOnclick(View v) {
        // hide shape

        selectEditTab(tabEffect);
        // Shows the effect list after hiding every other editor panel.
        hideFlipper(toolFlipper, R.anim.slide_out_bottom);
        hideRadiusLayout();
        hideGrid(shapeGrid);
        hideList(filterList);

        showList(effectList);
    }

    /**
     * Starts a SaveImageTask with the "save" argument, and showLoading is handed the running task;
     * the share handler differs only in passing "share".
     */
    public void Save_onclick(View v) {

        showLoading("Saving...",
                new SaveImageTask(this, (byte) 0).execute(new String[]{"save"}));

    }

    public void Share_onclick(View v) {
        showLoading("Loading...",
                new SaveImageTask(this, (byte) 0).execute(new String[]{"share"}));

    }

    /**
     * Marks the SD card tab and opens the chooser; in this mode openImageChooser keeps the
     * background panel open behind it.
     */
    public void BgFromSdcardOnclick(View v) {

        // select tab
        selectBackgroundTab(tabBackgroundSdcard);

        backgroundMode = bgModeSdcard;

        openImageChooser();
    }

    /**
     * Online backgrounds. With a network and an existing non-empty list, the stored adapter is
     * reused. With a network and nothing loaded, a new list and adapter replace the old ones and
     * page 0 is requested. Offline, the list is emptied and an empty adapter is shown after the
     * toast.
     */
    public void BgMoreOnclick(View v) {
        hideFlipper(chooseImageFlipper, 0);
        selectBackgroundTab(tabBackgroundOnline);
        if (DeviceUtils.isNetworkAvailable(context)) {
            backgroundMode = bgModeOnline;
            if (backgroundOnlineList != null
                    && backgroundOnlineList.size() > 0) {
                backgroundGrid.setAdapter(backgroundOnlineAdapter);
                selectBackgroundTab(tabBackgroundOnline);
            } else {
                backgroundOnlineList = new ArrayList<Background>();
                backgroundOnlineAdapter = new ServerBackgroundAdapter(
                        backgroundOnlineList, context);
                backgroundGrid.setAdapter(backgroundOnlineAdapter);
                currentFolder = thumbsBackgroundDir;
                backgroundPage = 0;
                showLoading("Loading...");
                loadOnlineBackgrounds();
            }
        } else {
            try {
                showToast(getString(R.string.mess_error_network));
                if (backgroundOnlineList == null) {
                    backgroundOnlineList = new ArrayList<Background>();
                } else {
                    backgroundOnlineList.clear();
                }

                if (backgroundOnlineAdapter == null) {
                    backgroundOnlineAdapter = new ServerBackgroundAdapter(
                            backgroundOnlineList, context);
                } else {
                    backgroundOnlineAdapter.notifyDataSetChanged();
                }
                backgroundGrid.setAdapter(backgroundOnlineAdapter);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads the bundled backgrounds through LoadBackgroundTask only while the local list is empty;
     * after that the stored adapter is reused.
     */
    public void LocalBgOnclick(View v) {
        hideFlipper(chooseImageFlipper, 0);
        selectBackgroundTab(tabBackgroundLocal);
        backgroundMode = bgModeLocal;
        if (backgroundLocalList.size() <= 0) {
            new LoadBackgroundTask(this).execute();
        } else {
            backgroundGrid.setAdapter(backgroundLocalAdapter);
        }
    }

    /**
     * Always clears the download list and rescans with LocalFilesTask, so the tab reflects the
     * files on disk each time it opens. The adapter is created once over that list.
     */
    public void StickerDownloadOnclick(View v) {
        // select tab
        selectStickerTab(tabStickerDownload);
        // assign mode
        stickerTab = stickerModeDownload;
        // init list if null
        if (stickerDownloadList == null) {
            stickerDownloadList = new ArrayList<FileEntry>();
        } else {
            stickerDownloadList.clear();
        }

        if (stickerDownloadAdapter == null) {
            stickerDownloadAdapter = new ServerStickerAdapter(
                    stickerDownloadList, context);
        }

        new LocalFilesTask(this).execute();
    }

    /**
     * Fetches only when the online list is empty; otherwise the loaded pages stay and are just
     * shown again. Offline, the list is cleared and an empty adapter is shown after a toast.
     */
    public void StickerOnlineOnclick(View v) {

        // select tab
        selectStickerTab(tabStickerOnline);
        stickerTab = stickerModeOnline;

        if (DeviceUtils.isNetworkAvailable(context)) {
            if (stickerOnlineList == null || stickerOnlineList.size() <= 0) {
                // reset
                if (stickerOnlineList == null) {
                    stickerOnlineList = new ArrayList<FileEntry>();
                } else {
                    stickerOnlineList.clear();
                }

                if (stickerOnlineAdapter == null) {
                    // none
                    stickerOnlineAdapter = new ServerStickerAdapter(
                            stickerOnlineList, context);
                } else {
                    stickerOnlineAdapter.notifyDataSetChanged();
                }

                stickerGrid.setAdapter(stickerOnlineAdapter);
                showLoading("Loading...");
                stickerPage = 0;
                loadOnlineStickers();

            } else {

                stickerGrid.setAdapter(stickerOnlineAdapter);
            }
        } else {
            try {
                showToast(getString(R.string.mess_error_network));
                if (stickerOnlineList == null) {
                    stickerOnlineList = new ArrayList<FileEntry>();
                } else {
                    stickerOnlineList.clear();
                }

                if (stickerOnlineAdapter == null) {
                    // none
                    stickerOnlineAdapter = new ServerStickerAdapter(
                            stickerOnlineList, context);
                } else {
                    stickerOnlineAdapter.notifyDataSetChanged();
                }
                stickerGrid.setAdapter(stickerOnlineAdapter);

            } catch (Exception e) {

            }
        }
    }

    /**
     * Resets the page and empties the online list, so the next visit to the online tab fetches
     * again from page 0.
     */
    public void Sticker_close_Onclick(View v) {
        stickerPage = 0;
        if (stickerOnlineList != null) {
            stickerOnlineList.clear();
        }
        hideFlipper(stickerFlipper, R.anim.fade_out);
    }

    /**
     * Switches the grid back to the bundled sticker adapter built in onCreate.
     */
    public void StickerLocalOnclick(View v) {
        // select tab

        stickerTab = stickerModeLocal;
        stickerGrid.setAdapter(stickerLocalAdapter);
        selectStickerTab(tabStickerLocal);
    }

    /**
     * Toggles the sticker panel, closing the background and text panels when opening it, then
     * re-applies the stored tab. The tab work runs even when the panel is being closed, so the
     * online tab can start a fetch then too.
     */
    public void Sticker_onclick(View v) {
        if (isFlipperVisible(stickerFlipper) == false) {
            hideFlipper(backgroundFlipper, R.anim.fade_out);
            showFlipper(stickerFlipper, R.anim.fade_in);
            hideFlipper(textFlipper, R.anim.slide_out_bottom);
        } else {
            hideFlipper(stickerFlipper, R.anim.fade_out);
        }

        switch (stickerTab) {
            case stickerModeLocal:
                // select local
                selectStickerTab(tabStickerLocal);
                break;
            case stickerModeOnline:
                // select online
                selectStickerTab(tabStickerOnline);

                if (DeviceUtils.isNetworkAvailable(context)) {
                    if (stickerOnlineList == null || stickerOnlineList.size() <= 0) {
                        // reset
                        if (stickerOnlineList == null) {
                            stickerOnlineList = new ArrayList<FileEntry>();
                        } else {
                            stickerOnlineList.clear();
                        }

                        if (stickerOnlineAdapter == null) {
                            // none
                            stickerOnlineAdapter = new ServerStickerAdapter(
                                    stickerOnlineList, context);
                        } else {
                            stickerOnlineAdapter.notifyDataSetChanged();
                        }

                        stickerGrid.setAdapter(stickerOnlineAdapter);
                        stickerPage = 0;
                        loadOnlineStickers();
                    } else {
                        stickerGrid.setAdapter(stickerOnlineAdapter);
                    }
                } else {
                    try {
                        if (stickerOnlineList == null) {
                            stickerOnlineList = new ArrayList<FileEntry>();
                        } else {
                            stickerOnlineList.clear();
                        }

                        if (stickerOnlineAdapter == null) {
                            // none
                            stickerOnlineAdapter = new ServerStickerAdapter(
                                    stickerOnlineList, context);
                        } else {
                            stickerOnlineAdapter.notifyDataSetChanged();
                        }
                        stickerGrid.setAdapter(stickerOnlineAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case stickerModeDownload:

                // select download
                selectStickerTab(tabStickerDownload);

                break;

            default:
                break;
        }

    }

    /**
     * Opens the colour picker on the canvas text's current colour; the chosen colour is handled by
     * a listener object bound to this activity.
     */
    public void TextColorOnclick(View v) {
        new AmbilWarnaDialog(this, mainText.getCurrentTextColor(),
                new ColorPickerListener(this)).show();
    }

    /**
     * Opens the colour picker on the current border colour.
     */
    public void ChangeColorBorderOnClick(View v) {
        new AmbilWarnaDialog(this, borderColor,
                new ColorSelectionListener(this)).show();
    }

    /**
     * Shows the tool background and refreshes the grid for backgroundMode, then toggles the
     * background panel, closing the sticker and text panels when it opens. Online mode refetches
     * only when nothing is loaded; offline, the try guards the clear in case the list or adapter
     * was never made.
     */
    public void Background_onclick(View v) {
        sameToolBackground.setVisibility(View.VISIBLE);
        if (backgroundMode == bgModeGallery) {
            backgroundMode = bgModeLocal;
        }
        switch (backgroundMode) {
            case bgModeOnline:
                if (DeviceUtils.isNetworkAvailable(context)) {
                    if (backgroundOnlineList != null
                            && backgroundOnlineList.size() > 0) {
                        backgroundGrid.setAdapter(backgroundOnlineAdapter);

                        selectBackgroundTab(tabBackgroundOnline);

                    } else {

                        if (backgroundOnlineList == null) {
                            backgroundOnlineList = new ArrayList<Background>();
                        }

                        if (backgroundOnlineAdapter == null) {
                            backgroundOnlineAdapter = new ServerBackgroundAdapter(
                                    backgroundOnlineList, context);
                        }

                        backgroundGrid.setAdapter(backgroundOnlineAdapter);
                        currentFolder = thumbsBackgroundDir;
                        backgroundPage = 0;
                        loadOnlineBackgrounds();

                    }
                } else {
                    try {
                        backgroundOnlineList.clear();
                        backgroundOnlineAdapter.notifyDataSetChanged();
                        backgroundGrid.setAdapter(backgroundOnlineAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(getString(R.string.mess_error_network));
                    selectBackgroundTab(tabBackgroundOnline);
                }

                break;
            case bgModeSdcard:
                selectBackgroundTab(tabBackgroundSdcard);
                showFlipper(chooseImageFlipper, 0);
                break;
            case bgModeLocal:
                selectBackgroundTab(tabBackgroundLocal);
                if (backgroundLocalList.size() <= 0
                        || backgroundLocalList == null) {
                    LoadBackgroundTask bgTask = new LoadBackgroundTask(this);
                    bgTask.execute();
                } else {
                    backgroundGrid.setAdapter(backgroundLocalAdapter);
                }

                break;
            case bgModeNone:

                break;

            default:
                break;
        }

        if (isFlipperVisible(backgroundFlipper) == false) {
            hideFlipper(stickerFlipper, R.anim.fade_out);
            hideFlipper(textFlipper, R.anim.slide_out_bottom);
            showFlipper(backgroundFlipper, R.anim.fade_in);
        } else {
            hideFlipper(backgroundFlipper, R.anim.fade_out);
        }
    }

    /**
     * Resets the page and empties the online list so the next open refetches, and closes the
     * chooser, background and text panels.
     */
    public void BgCloseOnclick(View v) {
        backgroundPage = 0;
        hideFlipper(chooseImageFlipper, 0);
        hideFlipper(backgroundFlipper, R.anim.fade_out);
        hideFlipper(textFlipper, R.anim.slide_out_bottom);
        if (backgroundOnlineList != null) {
            backgroundOnlineList.clear();
        }
    }

    /**
     * Switches to gallery mode before opening the chooser, which then also hides the tool
     * background and background panel.
     */
    public void Gallery_onclick(View v) {
        backgroundMode = bgModeGallery;
        openImageChooser();

    }

    /**
     * Toggles the text editor panel on GONE versus not GONE, so an INVISIBLE panel is treated as
     * showing and gets hidden.
     */
    public void Text_onclick(View v) {
        if (textFlipper.getVisibility() == View.GONE) {
            showFlipper(textFlipper, R.anim.slide_in_bottom); // turn on
        } else {
            hideFlipper(textFlipper, R.anim.slide_out_bottom); // turn off
        }
    }

    /**
     * Closes the text panel without copying the input, so the canvas text keeps its previous
     * value.
     */
    public void CancelEdittextOnclick(View v) {
        hideFlipper(textFlipper, R.anim.slide_out_bottom);
    }

    /**
     * Copies the input to the canvas text, picks a size, and turns the text view into a sticker
     * unless the input is empty. Example: "Hello" has 5 characters, giving 40 sp text at scale
     * 0.7; a 20-character line gets 30 sp and scale 0.9.
     */
    public void OkEdittextOnclick(View v) {
        try {
            hideFlipper(textFlipper, R.anim.slide_out_bottom);
            mainText.setText(textInput.getText());
            // Under 13 characters is the short case; exactly 13 already counts as long.
            if (mainText.getText().length() < 13) {
                mainText.setTextSize(40);
            } else {
                mainText.setTextSize(30);
            }
            mainText.setTypeface(currentFont);

            // add the text as a sticker
            if (!textInput.getText().toString().equals("")) {
                // The bitmap is taken from the text view's current laid-out size through
                // viewToBitmap and added to the canvas, and the delete button is shown.
                if (mainText.getText().length() < 13) {
                    photoSortView.addBitmap(context,
                            viewToBitmap(mainText), 0.7);
                    showDeleteButton();
                } else {
                    photoSortView.addBitmap(context,
                            viewToBitmap(mainText), 0.9);
                    showDeleteButton();
                }
            }
        } catch (Exception e) {
            showToast(e.toString());
            showToast("Error, please try again!");
        }
    }

    /**
     * Selects circle mode: highlights its tab, turns off shape mode and the other two modes,
     * redraws, and hides the radius bar, which only round mode uses.
     */
    public void RadioCircleOnclick(View v) {
        selectCropTab(tabCircle);
        resetModes();
        // enable circle
        circleEnabled = true;
        applyCurrentImage();
        hideRadiusLayout();
    }

    /**
     * Acts only when the radius bar is visible, fading it out.
     */
    private void hideRadiusLayout() {
        if (radiusLayout.getVisibility() == View.VISIBLE) {
            radiusLayout.setVisibility(View.GONE);
            radiusLayout.setAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.fade_out));
        }
    }

    /**
     * Turns off shape mode and all three outline modes but leaves borderEnabled as it is, so the
     * border setting carries over to the next mode.
     */
    private void resetModes() {
        stickerMode = false;

        // disable other modes
        circleEnabled = false;
        roundEnabled = false;
        squareEnabled = false;
    }

    /**
     * Selects square mode in the same steps as circle mode; the result is a border of borderColor
     * when borderEnabled is on and the plain base otherwise.
     */
    public void RadioSquareOnclick(View v) {
        selectCropTab(tabSquareLabel);
        resetModes();
        // enable simple square
        squareEnabled = true;
        applyCurrentImage();
        hideRadiusLayout();
    }

    /**
     * Finishes a piece: closes the chooser and editor, pre-selects the filter list for the next
     * edit, blurs the shadow of editedBitmap and adds it to the canvas at scale 0.25, then resets
     * cornerRadius to 0. Any failure is shown as a long toast.
     */
    @SuppressLint("NewApi")
    public void ViewCrop_DoneOnclick(View v) {
        try {
            selectedEffectIndex = -1;
            hideFlipper(chooseImageFlipper, 0);
            hideFlipper(editFlipper, 0);
            hideList(effectList);
            hideGrid(shapeGrid);
            showList(filterList);
            editedBitmap = BitmapUtils.blurShadow(editedBitmap);
            photoSortView.addBitmap(context, editedBitmap, 0.25);
            cornerRadius = 0;
            showDeleteButton();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each font button loads its asset into pendingFont and passes it to applyFont with its own
     * sample, using the same asset names onCreate used for the samples.
     */
    public void font1_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
            applyFont(pendingFont, fontSample1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font2_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font2.otf");
            applyFont(pendingFont, fontSample2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font3_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
            applyFont(pendingFont, fontSample3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font4_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
            applyFont(pendingFont, fontSample4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font5_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
            applyFont(pendingFont, fontSample5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void font6_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font6.otf");
            applyFont(pendingFont, fontSample6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font7_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
            applyFont(pendingFont, fontSample7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font8_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
            applyFont(pendingFont, fontSample8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font9_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font9.ttf");
            applyFont(pendingFont, fontSample9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font10_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font10.ttf");
            applyFont(pendingFont, fontSample10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font11_Onclick(View v) {
        try {
            // Asset lookups are case sensitive, so the upper-case .TTF extension here has to match
            // the file name exactly.
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font11.TTF");
            applyFont(pendingFont, fontSample11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font12_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font12.ttf");
            applyFont(pendingFont, fontSample12);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font13_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font13.ttf");
            applyFont(pendingFont, fontSample13);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void font14_Onclick(View v) {
        try {
            pendingFont = Typeface.createFromAsset(getAssets(), "fonts/font14.ttf");
            applyFont(pendingFont, fontSample14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects round mode and fades in the radius bar. With a border on, it draws the result
     * directly; otherwise applyCurrentImage draws round corners from the current radius.
     */
    public void RadioRoundOnclick(View v) {
        selectCropTab(tabRound);
        resetModes();
        // enable rounded
        roundEnabled = true;
        if (radiusLayout.getVisibility() == View.GONE) {
            // show radius
            radiusLayout.setVisibility(View.VISIBLE);
            radiusLayout.setAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.fade_in));
        }
        if (borderEnabled) {

            if (useAlternateSource) {
                baseBitmap = alternateBitmap;
            } else {
                baseBitmap = originalBitmap;
            }
            // Corners are rounded, a border is added, and the corners are rounded again, so the
            // border itself follows the rounded outline instead of leaving square corners.
            editedBitmap = BitmapUtils.addBorder(BitmapUtils.roundCorners(baseBitmap, cornerRadius), borderColor);
            editedBitmap = BitmapUtils.roundCorners(editedBitmap, cornerRadius);

            editImage.setImageBitmap(editedBitmap);
        } else {
            applyCurrentImage();
        }
    }

    /**
     * Redraws round mode from the current source and radius, using the same round, border, round
     * order when the border is on. In any other mode it falls back to applyCurrentImage.
     */
    public final void refreshRoundImage() {
        if (roundEnabled) {
            if (useAlternateSource) {
                baseBitmap = alternateBitmap;
            } else {
                baseBitmap = originalBitmap;
            }
            if (borderEnabled) {
                editedBitmap = BitmapUtils.addBorder(BitmapUtils.roundCorners(baseBitmap, cornerRadius), borderColor);
                editedBitmap = BitmapUtils.roundCorners(editedBitmap, cornerRadius);
                editImage.setImageBitmap(editedBitmap);
            } else {
                editedBitmap = BitmapUtils.roundCorners(baseBitmap, cornerRadius);
                editImage.setImageBitmap(editedBitmap);
            }
        } else {
            applyCurrentImage();
        }
    }

    /**
     * Acts only when the button is GONE, sliding it in from the right.
     */
    public final void showDeleteButton() {
        if (deleteStickerButton.getVisibility() == View.GONE) {
            deleteStickerButton.setVisibility(View.VISIBLE);
            deleteStickerButton.setAnimation(AnimationUtils
                    .loadAnimation(context, R.anim.slide_in_right));
        }
    }

    /**
     * Opens the chooser with a fade after closing the sticker and text panels and hiding the image
     * grid. In gallery mode it also hides the tool background and background panel. Albums are
     * loaded, with a loading dialog, only when none are held yet.
     */
    private void openImageChooser() {
        if (backgroundMode == bgModeGallery) {
            sameToolBackground.setVisibility(View.GONE);
            hideFlipper(backgroundFlipper, R.anim.fade_out);
        }
        hideGrid(imageGrid);
        hideFlipper(stickerFlipper, R.anim.fade_out);
        hideFlipper(textFlipper, R.anim.slide_out_bottom);
        chooseImageFlipper.setVisibility(View.VISIBLE);
        chooseImageFlipper.setAnimation(AnimationUtils.loadAnimation(context,
                R.anim.fade_in));
        if (folderList.size() == 0) {
            showLoading();
            AlbumLoader.load(this, this);
        }

    }

    // open camera mode in phone
    public void Camera_onclick(View v) {
        // Closes the background and sticker panels before the camera opens.
        hideFlipper(backgroundFlipper, R.anim.fade_out);
        hideFlipper(stickerFlipper, R.anim.fade_out);

        File tempFolder;
        try {
            // create temp path in sdcard
            tempFolder = new File(Environment.getExternalStorageDirectory()
                    .toString() + "/" + "temp" + "/");
            // create folder
            tempFolder.mkdirs();
            // create camera intent
            Intent imageCapture = new Intent(
                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // Every capture uses the same temp/image.jpg file, so a new photo overwrites the
            // previous one; request code 0 is what onActivityResult checks for.
            cameraFile = new File(tempFolder.toString() + "/" + "image.jpg");
            imageCapture.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile));
            // start result code
            startActivityForResult(imageCapture, 0);
        } catch (Exception error) {
            showToast(error.toString());
        }
    }

    /**
     * Handles only camera results with request code 0 and RESULT_OK. The file is shown in the
     * editor through the image loader, and the loading listener receives the decoded bitmap. Every
     * failure is swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // check result for camera mode
            if (requestCode == 0 && resultCode == RESULT_OK) {

                if (cameraFile.exists()) {
                    String path = "file://" + cameraFile.getPath();
                    imageLoader.displayImage(path, editImage, displayOptions,
                            new PreviewImageLoadingListener(this));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the topmost layer. Inside the editor, an open tool panel closes first, and with none
     * open the editor returns to crop. The chooser then steps from images back to folders or
     * closes, depending on backgroundMode. Sticker and text panels always close. With no panel
     * showing, a dialog asks before leaving.
     */
    @Override
    public void onBackPressed() {
        boolean backToCrop = false;
        if (isFlipperVisible(chooseImageFlipper)
                || isFlipperVisible(backgroundFlipper)
                || isFlipperVisible(stickerFlipper)
                || isFlipperVisible(editFlipper) || isFlipperVisible(textFlipper)
                || isFlipperVisible(cropFlipper)) {

            // The editor counts as bare only when the tool flipper, both lists and the shape grid
            // are all hidden; only then does back leave it for the crop screen.
            if (isFlipperVisible(editFlipper)) {
                // editter
                if (!isFlipperVisible(toolFlipper)
                        && effectList.getVisibility() != View.VISIBLE
                        && filterList.getVisibility() != View.VISIBLE
                        && shapeGrid.getVisibility() != View.VISIBLE) {
                    hideFlipper(editFlipper, R.anim.fade_out);
                    showFlipper(cropFlipper, R.anim.fade_in);
                    // Recorded so the crop check at the end does not hide the crop screen that was
                    // just shown.
                    backToCrop = true;
                    editLoadServerLayout.setVisibility(View.GONE);
                } else {
                    hideGrid(shapeGrid);
                    hideList(effectList);
                    hideList(filterList);
                    hideFlipper(toolFlipper,
                            R.anim.slide_out_bottom);
                }
            } else if (isFlipperVisible(cropFlipper)) {
                // crop
                hideFlipper(cropFlipper, R.anim.fade_out);
            }

            // In gallery mode back steps from the image grid to the folder grid, unless the editor
            // is visible, and from the folder grid it closes the chooser.
            if (backgroundMode == bgModeGallery) {
                // folder
                if (imageGrid.getVisibility() == View.VISIBLE) {
                    if (isFlipperVisible(editFlipper)) {
                        // nothing
                    } else {
                        imageGrid.setVisibility(View.GONE);
                        folderGrid.setVisibility(View.VISIBLE);
                    }
                } else if (folderGrid.getVisibility() == View.VISIBLE) {
                    // close choose
                    chooseImageFlipper.setVisibility(View.GONE);

                }
            } else {
                // In SD card mode back first hides the image grid, then on a later press closes
                // both the background panel and the chooser.
                if (backgroundMode == bgModeSdcard) {
                    // sdcard
                    if (imageGrid.getVisibility() == View.VISIBLE) {
                        imageGrid.setVisibility(View.GONE);
                    } else {
                        hideFlipper(backgroundFlipper, R.anim.fade_out);
                        hideFlipper(chooseImageFlipper, 0); // instancy
                    }
                } else {
                    hideFlipper(backgroundFlipper, R.anim.fade_out);
                    hideFlipper(chooseImageFlipper, 0); // instancy
                    mainLoadServerLayout.setVisibility(View.GONE);
                }
            }
            // background, choose

            hideFlipper(stickerFlipper, R.anim.fade_out);
            hideFlipper(textFlipper, R.anim.slide_out_bottom);
            // choosephoto
            mainLoadServerLayout.setVisibility(View.GONE);
            // crop, unless the editor has just gone back to it

            if (!backToCrop && isFlipperVisible(cropFlipper)) {
                hideFlipper(cropFlipper, R.anim.slide_out_right);
            }

        } else {
            // With nothing open, back asks for confirmation. The dialog cannot be cancelled by
            // touching outside or pressing back, and the button actions are listener objects bound
            // to this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to back menu?");

            builder.setCancelable(false)
                    .setPositiveButton("Ok",
                            new StartMenuDialogListener(this))
                    .setNegativeButton("Cancel",
                            new DialogCancelListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        }

    }

}
