/*
 * Reads a list of cities from a compiled XML resource with a pull parser, walking its events once
 * from the start of the document to the end. A city start tag opens a new entity, the cityCode,
 * name and pinyin child tags fill its fields from their text, and the matching city end tag
 * appends the entity to the result and clears it. The two public methods differ only in which
 * resource they read. Parse and I/O errors are printed and stop the loop, the parser is closed in
 * every case, and the method returns the list built so far, or null if no list was created.
 */
package com.ixnetor.community.ui.biz.location.helper;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.CityEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullCityParserUtils {

    public static List<CityEntity> getAllCities(Context context) {
        return getCities(context, R.xml.allcity);
    }

    public static List<CityEntity> getHotCities(Context context) {
        return getCities(context, R.xml.hotcity);
    }

    private static List<CityEntity> getCities(Context context, int id) {
        // This stays null until START_DOCUMENT or the first completed city creates it.
        List<CityEntity> cityEntities = null;
        // This holds the entity being filled between a city start tag and its end tag; it is null
        // outside a city element.
        CityEntity cityEntity = null;
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(id);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        cityEntities = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("city".equals(tagName)) {
                            cityEntity = new CityEntity();
                        } else if ("cityCode".equals(tagName)) {
                            // A child tag that comes before any city tag still gets an entity so
                            // its value is kept, but that entity is added only when a city end tag
                            // follows.
                            if (cityEntity == null) {
                                cityEntity = new CityEntity();
                            }
                            // nextText reads the element text and leaves the parser on that
                            // element's END_TAG, so the loop's next() moves past it. The text must
                            // be a decimal integer for parseInt.
                            cityEntity.setCityCode(Integer.parseInt(parser.nextText()));
                        } else if ("name".equals(tagName)) {
                            if (cityEntity == null) {
                                cityEntity = new CityEntity();
                            }
                            cityEntity.setName(parser.nextText());
                        } else if ("pinyin".equals(tagName)) {
                            if (cityEntity == null) {
                                cityEntity = new CityEntity();
                            }
                            cityEntity.setPinyin(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only a city end tag commits an entity; end tags of other elements fall
                        // through.
                        if ("city".equals(parser.getName())) {
                            if (cityEntity != null) {
                                if (cityEntities == null) {
                                    cityEntities = new ArrayList<>();
                                }
                                cityEntities.add(cityEntity);
                                // The entity is cleared so the next city starts with fresh fields.
                                cityEntity = null;
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            if (parser != null) {
                // The XML resource parser is closed after both success and failure.
                parser.close();
            }
        }
        return cityEntities;
    }
}
