/*
 * A mutable, serializable snapshot of the profile shown on the profile screen: name, location,
 * avatar, about text, birth date, hobbies, pregnancy state, linked networks and three opt-in
 * flags. Networks are keyed by NetworkType. getNetwork returns the first entry whose non-null type
 * equals the requested one, and hasNetwork and getNetworkUrl build on that lookup, while
 * addNetwork and removeNetwork repeat the same matching rule. isEmpty treats the profile as empty
 * only by its name.
 */
package com.jm.joinmamas.user.profile.ui.viewmodel;

import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.profile.api.entity.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Emptyable;

public class ProfileViewModel implements Emptyable, Serializable {
  private Photo avatar;
  private Location location;
  private Date birthDate;
  private List<HobbyViewModel> hobbies;
  private String name;
  private String about;
  private PregnancyViewModel pregnancyModel;
  private List<Network> networks;
  private boolean isAnalyticsEnabled;
  private boolean isMarketingPushesEnabled;
  private boolean isMarketingEmailsEnabled;

  public ProfileViewModel(String name, Location location, Photo avatar, String about, Date birthDate, List<HobbyViewModel> hobbies, PregnancyViewModel pregnancy, List<Network> networks, boolean isAnalyticsEnabled,
      boolean isMarketingPushesEnabled, boolean isMarketingEmailsEnabled) {
    this.name = name;
    this.location = location;
    this.avatar = avatar;
    this.about = about;
    this.birthDate = birthDate;
    this.hobbies = hobbies;
    this.pregnancyModel = pregnancy;
    // Networks are copied into a new ArrayList, so addNetwork and removeNetwork never change the
    // caller's list. A null networks argument throws here.
    this.networks = new ArrayList<>(networks);
    this.isAnalyticsEnabled = isAnalyticsEnabled;
    this.isMarketingPushesEnabled = isMarketingPushesEnabled;
    this.isMarketingEmailsEnabled = isMarketingEmailsEnabled;
  }

  public boolean isAnalyticsEnabled() {
    return isAnalyticsEnabled;
  }

  public void setAnalyticsEnabled(boolean analyticsEnabled) {
    isAnalyticsEnabled = analyticsEnabled;
  }

  public boolean isMarketingPushesEnabled() {
    return isMarketingPushesEnabled;
  }

  public void setMarketingPushesEnabled(boolean marketingPushesEnabled) {
    isMarketingPushesEnabled = marketingPushesEnabled;
  }

  public boolean isMarketingEmailsEnabled() {
    return isMarketingEmailsEnabled;
  }

  public void setMarketingEmailsEnabled(boolean marketingEmailsEnabled) {
    isMarketingEmailsEnabled = marketingEmailsEnabled;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public void setAvatar(Photo avatar) {
    this.avatar = avatar;
  }

  public void setAbout(String about) {
    this.about = about;
  }

  public List<HobbyViewModel> getHobbies() {
    return hobbies;
  }

  /**
   * Keeps list order, so hobbies with ids 3 and 7 give [3, 7]. Throws when hobbies is null; an
   * empty list gives an empty array.
   */
  public int[] getHobbiesIds() {
    int[] ids = new int[hobbies.size()];
    for (int i = 0; i < hobbies.size(); i++) {
      ids[i] = hobbies.get(i).getId();
    }
    return ids;
  }

  public void setHobbies(List<HobbyViewModel> hobbies) {
    this.hobbies = hobbies;
  }

  public Date getBirthDate() {
    return birthDate;
  }

  public void setBirthDate(Date birthDate) {
    this.birthDate = birthDate;
  }

  public String getName() {
    return name;
  }

  public String getAbout() {
    return about;
  }

  public Location getLocation() {
    return location;
  }

  public Photo getAvatar() {
    return avatar;
  }

  @Override
  public boolean isEmpty() {
    // Only a null or zero-length name counts as empty, so a name of a single space is not empty.
    return (name == null || "".equals(name));
  }

  public PregnancyViewModel getPregnancyModel() {
    return pregnancyModel;
  }

  public void setPregnancyModel(PregnancyViewModel pregnancyModel) {
    this.pregnancyModel = pregnancyModel;
  }

  public List<Network> getNetworks() {
    return networks;
  }

  /**
   * Entries with a null type are skipped. When nothing matches, including when type itself is
   * null, the result is null.
   */
  public Network getNetwork(NetworkType type) {
    Network selectedNetwork = null;
    for (Network network : networks) {
      if (network.getType() != null && network.getType().equals(type)) {
        selectedNetwork = network;
        break;
      }
    }
    return selectedNetwork;
  }

  /**
   * If an entry of this type exists, only its url is replaced and its other state is kept.
   * Otherwise a new Network built with true as its third argument is appended. The flag becomes
   * true exactly when an existing entry was updated.
   */
  public void addNetwork(NetworkType type, String url) {
    Network networkToSave = new Network(type, url, true);
    boolean isNetworkRemoved = false;
    for (Network network : networks) {
      if (network.getType() != null && network.getType().equals(type)) {
        network.setUrl(url);
        isNetworkRemoved = true;
        break;
      }
    }

    if (!isNetworkRemoved) {
      networks.add(networkToSave);
    }
  }

  public void removeNetwork(NetworkType type) {
    Network removingNetwork = null;
    for (Network network : networks) {
      if (network.getType() != null && network.getType().equals(type)) {
        removingNetwork = network;
        break;
      }
    }

    // Removes only the first entry of the type, so duplicates stay. With no match this becomes
    // remove(null), which leaves the list unchanged unless it holds a null element.
    networks.remove(removingNetwork);
  }

  public boolean hasNetwork(NetworkType type) {
    return getNetwork(type) != null;
  }

  public String getNetworkUrl(NetworkType type) {
    Network network = getNetwork(type);
    // Returns an empty string rather than null when no entry of the type exists.
    return (network != null) ? network.getUrl() : "";
  }

  /**
   * Unlike the constructor, this stores the given list itself, so later addNetwork and
   * removeNetwork calls change the caller's list, and they throw if that list is unmodifiable.
   */
  public void setNetworks(List<Network> networks) {
    this.networks = networks;
  }
}
