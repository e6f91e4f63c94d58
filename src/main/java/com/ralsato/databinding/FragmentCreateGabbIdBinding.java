/*
 * Holds typed references to the views of the fragment_create_gabb_id layout, so callers don't look
 * views up by id again and again. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated tree to bind directly.
 * bind finds the 26 required child views in a fixed order and passes them, with the root cast to
 * RelativeLayout, to the private constructor. The first id it cannot find stops the search, and
 * bind throws a NullPointerException that names that id. Every reference is final, so an instance
 * keeps pointing at the views it was bound to for its whole life.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentCreateGabbIdBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which returns it as
   * the concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is named after its layout id with the underscores removed, e.g.
   * R.id.ImageView_Dot1 becomes ImageViewDot1; search the layout file by the id spelling, not the
   * field name.
   */
  @NonNull
  public final Button ButtonTroubleConnectingToWifi;

  @NonNull
  public final Button DialogButtonNext;

  @NonNull
  public final Button DialogButtonRetrySearch;

  /**
   * Bound to its own id, R.id.DialogButtonRetrySearch2, so it and DialogButtonRetrySearch are two
   * distinct required views.
   */
  @NonNull
  public final Button DialogButtonRetrySearch2;

  /**
   * The four dots are bound one by one rather than as a list, so changing their number means
   * adding or removing a field, a constructor parameter, an assignment and a lookup in bind.
   */
  @NonNull
  public final ImageView ImageViewDot1;

  @NonNull
  public final ImageView ImageViewDot2;

  @NonNull
  public final ImageView ImageViewDot3;

  @NonNull
  public final ImageView ImageViewDot4;

  @NonNull
  public final ImageView ImageViewRefreshNetwork;

  @NonNull
  public final LinearLayout LayoutButtons;

  @NonNull
  public final LinearLayout LayoutConnectedList;

  @NonNull
  public final LinearLayout LayoutContent;

  @NonNull
  public final LinearLayout LayoutLabel;

  @NonNull
  public final LinearLayout LayoutNetworksList;

  @NonNull
  public final LinearLayout LayoutSearchingFailed;

  @NonNull
  public final LinearLayout LayoutSearchingNetwork;

  @NonNull
  public final LinearLayout LayoutTextInfos;

  @NonNull
  public final LinearLayout LayoutUnableToLoad;

  @NonNull
  public final ListView ListViewConnectedNetworks;

  @NonNull
  public final ListView ListViewNetworks;

  @NonNull
  public final LinearLayout ProgressDots;

  @NonNull
  public final TextView TextViewConnected;

  @NonNull
  public final TextView TextViewInfos;

  @NonNull
  public final TextView TextViewLastSynced;

  @NonNull
  public final TextView TextViewNetwork;

  @NonNull
  public final TextView TextViewSkip;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given and
   * checks nothing, relying on bind having already rejected nulls.
   */
  private FragmentCreateGabbIdBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonTroubleConnectingToWifi, @NonNull Button DialogButtonNext,
      @NonNull Button DialogButtonRetrySearch, @NonNull Button DialogButtonRetrySearch2,
      @NonNull ImageView ImageViewDot1, @NonNull ImageView ImageViewDot2,
      @NonNull ImageView ImageViewDot3, @NonNull ImageView ImageViewDot4,
      @NonNull ImageView ImageViewRefreshNetwork, @NonNull LinearLayout LayoutButtons,
      @NonNull LinearLayout LayoutConnectedList, @NonNull LinearLayout LayoutContent,
      @NonNull LinearLayout LayoutLabel, @NonNull LinearLayout LayoutNetworksList,
      @NonNull LinearLayout LayoutSearchingFailed, @NonNull LinearLayout LayoutSearchingNetwork,
      @NonNull LinearLayout LayoutTextInfos, @NonNull LinearLayout LayoutUnableToLoad,
      @NonNull ListView ListViewConnectedNetworks, @NonNull ListView ListViewNetworks,
      @NonNull LinearLayout ProgressDots, @NonNull TextView TextViewConnected,
      @NonNull TextView TextViewInfos, @NonNull TextView TextViewLastSynced,
      @NonNull TextView TextViewNetwork, @NonNull TextView TextViewSkip) {
    this.rootView = rootView;
    this.ButtonTroubleConnectingToWifi = ButtonTroubleConnectingToWifi;
    this.DialogButtonNext = DialogButtonNext;
    this.DialogButtonRetrySearch = DialogButtonRetrySearch;
    this.DialogButtonRetrySearch2 = DialogButtonRetrySearch2;
    this.ImageViewDot1 = ImageViewDot1;
    this.ImageViewDot2 = ImageViewDot2;
    this.ImageViewDot3 = ImageViewDot3;
    this.ImageViewDot4 = ImageViewDot4;
    this.ImageViewRefreshNetwork = ImageViewRefreshNetwork;
    this.LayoutButtons = LayoutButtons;
    this.LayoutConnectedList = LayoutConnectedList;
    this.LayoutContent = LayoutContent;
    this.LayoutLabel = LayoutLabel;
    this.LayoutNetworksList = LayoutNetworksList;
    this.LayoutSearchingFailed = LayoutSearchingFailed;
    this.LayoutSearchingNetwork = LayoutSearchingNetwork;
    this.LayoutTextInfos = LayoutTextInfos;
    this.LayoutUnableToLoad = LayoutUnableToLoad;
    this.ListViewConnectedNetworks = ListViewConnectedNetworks;
    this.ListViewNetworks = ListViewNetworks;
    this.ProgressDots = ProgressDots;
    this.TextViewConnected = TextViewConnected;
    this.TextViewInfos = TextViewInfos;
    this.TextViewLastSynced = TextViewLastSynced;
    this.TextViewNetwork = TextViewNetwork;
    this.TextViewSkip = TextViewSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object bind received as rootView, already cast to RelativeLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not turned into
   * layout params, and the root is not attached anywhere.
   */
  @NonNull
  public static FragmentCreateGabbIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params for the root; attachToParent true needs a non-null
   * parent, otherwise addView below is called on null and throws a NullPointerException.
   */
  @NonNull
  public static FragmentCreateGabbIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root itself rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_create_gabb_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_create_gabb_id: it is cast to RelativeLayout at the end,
   * and a root of any other type throws ClassCastException there.
   */
  @NonNull
  public static FragmentCreateGabbIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves this block,
    // id still names that view. Example: if ButtonTroubleConnectingToWifi is found but
    // DialogButtonNext is not, the break happens with id = R.id.DialogButtonNext, the remaining 24
    // lookups are skipped, and the message names DialogButtonNext.
    missingId: {
      id = R.id.ButtonTroubleConnectingToWifi;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The result is cast to the declared type, so a view with the right id but another class
      // throws ClassCastException here instead of breaking out.
      Button ButtonTroubleConnectingToWifi = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTroubleConnectingToWifi == null) {
        break missingId;
      }

      id = R.id.DialogButtonNext;
      Button DialogButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonNext == null) {
        break missingId;
      }

      id = R.id.DialogButtonRetrySearch;
      Button DialogButtonRetrySearch = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonRetrySearch == null) {
        break missingId;
      }

      id = R.id.DialogButtonRetrySearch2;
      Button DialogButtonRetrySearch2 = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonRetrySearch2 == null) {
        break missingId;
      }

      // The lookup must use the id spelling with the underscore, ImageView_Dot1, while the local
      // variable and field drop it.
      id = R.id.ImageView_Dot1;
      ImageView ImageViewDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDot1 == null) {
        break missingId;
      }

      id = R.id.ImageView_Dot2;
      ImageView ImageViewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDot2 == null) {
        break missingId;
      }

      id = R.id.ImageView_Dot3;
      ImageView ImageViewDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDot3 == null) {
        break missingId;
      }

      id = R.id.ImageView_Dot4;
      ImageView ImageViewDot4 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDot4 == null) {
        break missingId;
      }

      id = R.id.ImageView_RefreshNetwork;
      ImageView ImageViewRefreshNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewRefreshNetwork == null) {
        break missingId;
      }

      id = R.id.Layout_Buttons;
      LinearLayout LayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (LayoutButtons == null) {
        break missingId;
      }

      id = R.id.Layout_Connected_List;
      LinearLayout LayoutConnectedList = ViewBindings.findChildViewById(rootView, id);
      if (LayoutConnectedList == null) {
        break missingId;
      }

      id = R.id.Layout_Content;
      LinearLayout LayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContent == null) {
        break missingId;
      }

      id = R.id.Layout_Label;
      LinearLayout LayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (LayoutLabel == null) {
        break missingId;
      }

      id = R.id.Layout_Networks_list;
      LinearLayout LayoutNetworksList = ViewBindings.findChildViewById(rootView, id);
      if (LayoutNetworksList == null) {
        break missingId;
      }

      id = R.id.Layout_Searching_Failed;
      LinearLayout LayoutSearchingFailed = ViewBindings.findChildViewById(rootView, id);
      if (LayoutSearchingFailed == null) {
        break missingId;
      }

      id = R.id.Layout_Searching_Network;
      LinearLayout LayoutSearchingNetwork = ViewBindings.findChildViewById(rootView, id);
      if (LayoutSearchingNetwork == null) {
        break missingId;
      }

      id = R.id.Layout_Text_Infos;
      LinearLayout LayoutTextInfos = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTextInfos == null) {
        break missingId;
      }

      id = R.id.Layout_Unable_To_Load;
      LinearLayout LayoutUnableToLoad = ViewBindings.findChildViewById(rootView, id);
      if (LayoutUnableToLoad == null) {
        break missingId;
      }

      id = R.id.ListView_Connected_Networks;
      ListView ListViewConnectedNetworks = ViewBindings.findChildViewById(rootView, id);
      if (ListViewConnectedNetworks == null) {
        break missingId;
      }

      id = R.id.ListView_Networks;
      ListView ListViewNetworks = ViewBindings.findChildViewById(rootView, id);
      if (ListViewNetworks == null) {
        break missingId;
      }

      id = R.id.ProgressDots;
      LinearLayout ProgressDots = ViewBindings.findChildViewById(rootView, id);
      if (ProgressDots == null) {
        break missingId;
      }

      id = R.id.TextView_Connected;
      TextView TextViewConnected = ViewBindings.findChildViewById(rootView, id);
      if (TextViewConnected == null) {
        break missingId;
      }

      id = R.id.TextView_Infos;
      TextView TextViewInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfos == null) {
        break missingId;
      }

      id = R.id.TextView_LastSynced;
      TextView TextViewLastSynced = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLastSynced == null) {
        break missingId;
      }

      id = R.id.TextView_Network;
      TextView TextViewNetwork = ViewBindings.findChildViewById(rootView, id);
      if (TextViewNetwork == null) {
        break missingId;
      }

      id = R.id.TextView_Skip;
      TextView TextViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (TextViewSkip == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The argument order must match the
      // constructor's parameters; several neighbouring parameters share a type, so a swap would
      // still compile and bind the wrong view.
      return new FragmentCreateGabbIdBinding((RelativeLayout) rootView,
          ButtonTroubleConnectingToWifi, DialogButtonNext, DialogButtonRetrySearch,
          DialogButtonRetrySearch2, ImageViewDot1, ImageViewDot2, ImageViewDot3, ImageViewDot4,
          ImageViewRefreshNetwork, LayoutButtons, LayoutConnectedList, LayoutContent, LayoutLabel,
          LayoutNetworksList, LayoutSearchingFailed, LayoutSearchingNetwork, LayoutTextInfos,
          LayoutUnableToLoad, ListViewConnectedNetworks, ListViewNetworks, ProgressDots,
          TextViewConnected, TextViewInfos, TextViewLastSynced, TextViewNetwork, TextViewSkip);
    }
    // getResourceName turns the numeric id of the missing view into its full package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
