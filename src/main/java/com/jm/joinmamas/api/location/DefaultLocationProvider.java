/*
 * Picks a starting map location for the user from the device locale. On construction it reads a
 * JSON array of countries from a raw resource and turns each element into a Country with Gson.
 * getDefaultLocationFromCountries matches the locale's three-letter country code against that list
 * and returns that capital's coordinates. When the list is empty or nothing matches, it falls back
 * to a fixed location chosen by the locale's language.
 */
package com.jm.joinmamas.api.location;

import android.content.Context;
import android.content.res.Resources;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.user.model.profile.Location;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DefaultLocationProvider {

  public static final Location MOSCOW_LOCATION = new Location(55.75, 37.60);
  private static final Location BERLIN_LOCATION = new Location(52.516666666666666, 13.4000);
  private static final Location WASHINGTON_LOCATION = new Location(38.883333, -77.0000007);
  private ArrayList<Country> countries = new ArrayList<>();
  private Gson jsonParser = new Gson();
  /**
   * Read when the object is created, through JmApp.getInstance(), so that instance must be
   * available before this class is constructed.
   */
  private Context context = JmApp.getInstance().getBaseContext();

  public DefaultLocationProvider() {
    loadCountries();
  }

  private void loadCountries() {
    Resources resources = context.getResources();
    // try-with-resources closes the raw stream even when parsing throws.
    try (InputStream inputStream = resources.openRawResource(R.raw.countries)) {
      byte[] buffer = new byte[inputStream.available()];
      inputStream.read(buffer);
      String json = new String(buffer);
      JSONArray jsonArray = new JSONArray(json);

      for (int i = 0; i < jsonArray.length(); i++) {
        Object jsonObject = jsonArray.get(i);
        // Each element is turned back into text and handed to Gson, which fills Country by the
        // SerializedName keys. Keys missing from the element leave their fields null.
        Country country = jsonParser.fromJson(jsonObject.toString(), Country.class);
        countries.add(country);
      }
    } catch (IOException e) {
      // Read and parse failures are only printed. countries keeps any entries added before the
      // failure, possibly none, and lookups then fall back to the language default.
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  public Location getDefaultLocationFromCountries() {
    if (countries.isEmpty()) {
      return getDefaultLocation();
    }

    // Linear scan in which the first matching entry wins. For example, a locale with country DE
    // gives "DEU" and returns the capital of the entry whose ISO3 is "DEU".
    String iso3DefaultCountry = Locale.getDefault().getISO3Country();
    for (int i = 0; i < countries.size(); i++) {
      Country country = countries.get(i);
      String iso3 = country.getIso3();
      if (iso3 != null && iso3.equals(iso3DefaultCountry)) {
        return country.getLocation();
      }
    }

    return getDefaultLocation();
  }

  /**
   * Used when no country entry matches. Only the language is checked, so an en_GB locale with no
   * matching entry still gets WASHINGTON_LOCATION.
   */
  private Location getDefaultLocation() {

    String language = Locale.getDefault().getLanguage();
    switch (language) {
      case "en":
        return WASHINGTON_LOCATION;
      case "de":
        return BERLIN_LOCATION;
      default:
        return MOSCOW_LOCATION;
    }

  }

  /**
   * One entry of the raw JSON. Its coordinates arrive as strings and are parsed only when
   * getLocation is called.
   */
  static class Country {
    @SerializedName("CapitalLatitude")
    private String capitalLatitude;
    @SerializedName("CapitalLongitude")
    private String capitalLongitude;
    @SerializedName("ISO3")
    private String iso3;

    /**
     * Gson builds instances itself and sets the fields reflectively, so no public constructor is
     * needed.
     */
    private Country() {
    }

    /**
     * A null or non-numeric coordinate makes parseDouble throw. The method then returns
     * MOSCOW_LOCATION, not the language-based default.
     */
    public Location getLocation() {
      try {
        double lat = Double.parseDouble(capitalLatitude);
        double lng = Double.parseDouble(capitalLongitude);
        return new Location(lat, lng);
      } catch (Exception e) {
        // fall back to the default location
      }
      return MOSCOW_LOCATION;
    }

    public String getIso3() {
      return iso3;
    }
  }

  static class IsoMapper {
    private String iso2;
    private String iso3;

    private IsoMapper() {
    }

    public String getIso2() {
      return iso2;
    }

    public String getIso3() {
      return iso3;
    }
  }

}
