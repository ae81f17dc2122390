/*
 * Shows a fixed set of built-in sticker images, one square image per entry of the resIds array
 * declared here. The row count is the array length. Each row is the item_sticker layout, with its
 * SquareImageView set to resIds[position]. Recycled rows are reused, and only their image is
 * replaced. No item object or distinct id is exposed, so callers work from positions alone.
 */
package com.ae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.customview.SquareImageView;
import com.xor.fotos.R;

/**
 * 
 * Adapter class for local stickers.
 */
public final class StickerAdapter extends BaseAdapter {

    /**
     * Used only to reach the layout inflater service in getView.
     */
    private Context context;
    /**
     * Holds 176 ids in display order: the first nine from R.raw and the remaining 167 from
     * R.drawable. Positions run from 0 to 175, so position 9 is the first drawable,
     * character_01_001. The field is package-private and not final, so code in this package can
     * replace the array, and getCount follows whatever array it holds at the time. Appending an id
     * here is enough to add a sticker, because nothing else sets the number of rows.
     */
    int[] resIds = {R.raw.pin1, R.raw.pin2, R.raw.pin3, R.raw.pin4, R.raw.pin5, R.raw.pin6, R.raw.pin7, R.raw.pin8,
            R.raw.pin9, R.drawable.character_01_001, R.drawable.character_01_002, R.drawable.character_01_003,
            R.drawable.character_01_004, R.drawable.character_01_005, R.drawable.character_01_006,
            R.drawable.character_01_007, R.drawable.character_01_008, R.drawable.character_01_009,
            R.drawable.character_01_010, R.drawable.character_01_011,
            R.drawable.character_01_012, R.drawable.character_01_013, R.drawable.character_01_014,
            R.drawable.character_01_015, R.drawable.character_01_016, R.drawable.character_01_017,
            R.drawable.character_01_018, R.drawable.character_01_019, R.drawable.character_01_020,
            R.drawable.character_01_021, R.drawable.character_01_022, R.drawable.character_01_023,
            R.drawable.character_01_024, R.drawable.character_01_025, R.drawable.character_01_026,
            R.drawable.character_03_006, R.drawable.character_03_007, R.drawable.character_04_001,
            R.drawable.character_04_002, R.drawable.character_04_003, R.drawable.character_04_004,
            R.drawable.character_04_005, R.drawable.character_04_006, R.drawable.character_04_007,
            R.drawable.character_04_008, R.drawable.character_04_009, R.drawable.character_04_010,
            R.drawable.character_04_011, R.drawable.character_04_012, R.drawable.character_04_013,
            R.drawable.character_04_014, R.drawable.character_04_015, R.drawable.character_04_016,
            R.drawable.components_cute_014, R.drawable.components_cute_035,
            R.drawable.components_cute_037, R.drawable.components_cute_038, R.drawable.components_cute_039,
            R.drawable.components_cute_040, R.drawable.components_face_021, R.drawable.components_face_029, R.drawable.components_face_031,
            R.drawable.components_face_032, R.drawable.components_face_033, R.drawable.components_face_034, R.drawable.components_face_035,
            R.drawable.components_face_036, R.drawable.components_face_041, R.drawable.components_flower_001, R.drawable.components_flower_002,
            R.drawable.components_flower_003, R.drawable.components_flower_004, R.drawable.components_flower_005, R.drawable.components_flower_006,
            R.drawable.components_flower_007, R.drawable.components_flower_008, R.drawable.components_flower_009, R.drawable.components_flower_010,
            R.drawable.components_flower_011, R.drawable.components_flower_012, R.drawable.components_flower_013, R.drawable.components_flower_014,
            R.drawable.components_flower_015, R.drawable.components_flower_016, R.drawable.components_flower_017, R.drawable.components_flower_018,
            R.drawable.components_flower_019, R.drawable.components_flower_020, R.drawable.components_flower_021, R.drawable.components_flower_022,
            R.drawable.components_flower_023, R.drawable.components_flower_024, R.drawable.components_flower_025, R.drawable.components_flower_026,
            R.drawable.components_flower_027, R.drawable.components_flower_028, R.drawable.components_flower_029, R.drawable.components_flower_030,
            R.drawable.components_flower_031, R.drawable.components_flower_032, R.drawable.components_flower_033, R.drawable.components_flower_034,
            R.drawable.components_flower_035, R.drawable.components_flower_036, R.drawable.components_flower_037, R.drawable.components_flower_038,
            R.drawable.components_flower_039, R.drawable.components_flower_040, R.drawable.components_flower_041, R.drawable.components_flower_042,
            R.drawable.components_flower_043, R.drawable.components_flower_044, R.drawable.components_flower_045, R.drawable.components_flower_046,
            R.drawable.components_flower_047, R.drawable.components_flower_048, R.drawable.components_food_001, R.drawable.components_food_002,
            R.drawable.components_food_003, R.drawable.components_food_004, R.drawable.components_food_005, R.drawable.components_food_006,
            R.drawable.components_food_007, R.drawable.components_food_008, R.drawable.components_food_009, R.drawable.components_food_010,
            R.drawable.components_food_011, R.drawable.components_food_012, R.drawable.components_food_013, R.drawable.components_food_014,
            R.drawable.components_food_015, R.drawable.components_food_016, R.drawable.components_food_017, R.drawable.components_food_018,
            R.drawable.components_food_019, R.drawable.components_food_020, R.drawable.components_hearts_001, R.drawable.components_hearts_002,
            R.drawable.components_hearts_003, R.drawable.components_hearts_004, R.drawable.components_hearts_005, R.drawable.components_hearts_006,
            R.drawable.components_hearts_007, R.drawable.components_hearts_008, R.drawable.components_hearts_009, R.drawable.components_hearts_010,
            R.drawable.components_hearts_011, R.drawable.components_hearts_012, R.drawable.components_hearts_013, R.drawable.components_hearts_014,
            R.drawable.components_hearts_015, R.drawable.components_hearts_016, R.drawable.components_hearts_017, R.drawable.components_hearts_018,
            R.drawable.components_hearts_019, R.drawable.components_hearts_020, R.drawable.components_hearts_021, R.drawable.components_hearts_022,
            R.drawable.components_hearts_023, R.drawable.components_hearts_024, R.drawable.components_hearts_025, R.drawable.components_hearts_026,
            R.drawable.components_hearts_027, R.drawable.components_hearts_028, R.drawable.components_start_001, R.drawable.components_start_002,
            R.drawable.components_start_003, R.drawable.deco_003, R.drawable.deco_006, R.drawable.deco_008, R.drawable.deco_011, R.drawable.deco_018,
            R.drawable.deco_019, R.drawable.deco_020, R.drawable.deco_379, R.drawable.deco_380};

    /**
     * Instantiates a new sticker adapter.
     *
     * @param context the context
     */
    public StickerAdapter(Context context) {
        // Each instance gets its own array from the field initializer, so replacing one adapter's
        // resIds leaves other adapters unchanged.
        this.context = context;
    }

    @Override
    public int getCount() {
        // With the 176 ids above, the widget asks for rows 0 through 175.
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; the caller maps a position back to resIds itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View currentView = convertView;

        // A non-null convertView is taken as an item_sticker row built here, with no check of its
        // type or tag.
        if (currentView == null) {

            // The inflater is fetched from the context for every new row rather than kept in a
            // field.
            LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; the AdapterView attaches the returned view itself.
            currentView = layoutInflator.inflate(R.layout.item_sticker, null);

        }

        // No holder is kept, so this lookup runs on every call. The cast requires
        // item_sticker_image in that layout to be a SquareImageView.
        SquareImageView imageView = (SquareImageView) currentView.findViewById(R.id.item_sticker_image);
        // Position 0 shows R.raw.pin1 and position 175 shows R.drawable.deco_380. An index outside
        // 0 to 175 throws ArrayIndexOutOfBoundsException, which nothing here catches.
        imageView.setImageResource(resIds[position]);

        return currentView;
    }

}
