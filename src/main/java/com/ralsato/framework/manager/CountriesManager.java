/*
 * Holds the country list fetched through AccountService and answers id lookups and phone-number
 * length checks. setAccountService starts the first fetch; the RxJava observer rebuilds the list
 * sorted by name with the configured default country first, marks it complete and notifies the one
 * registered Callbacks. setonCountriesUpdated hands over the cached list at once or, if no fetch
 * has completed, starts another, so it needs setAccountService to have supplied a service first.
 * Length limits come from maps keyed by country calling code, with fixed fallbacks when a code is
 * missing.
 */
package com.ralsato.framework.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.Country;
import com.ralsato.framework.service.AccountService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class CountriesManager {

  private static final String TAG = "CountriesManager";

  private AccountService mAccountService;
  private Callbacks mCallbacks;
  private boolean mCompleted = false;
  private Context mcontext;
  private List<Country> mCountries;
  private HashMap<Integer, Integer> mMapMaxPhoneLength;
  private HashMap<Integer, Integer> mMapMinPhoneLength;
  /**
   * Resource id of a string that holds the default country's numeric id, not the id itself.
   */
  private final int mDefaultCountryId;

  public CountriesManager(Context pContext, int defaultCountryId) {
    mcontext = pContext;
    mDefaultCountryId = defaultCountryId;
    mCountries = new ArrayList<>();

    mMapMaxPhoneLength = new HashMap<Integer, Integer>();
    // Code 1 allows up to 15 digits and code 33 up to 9; any other code falls back to 15 in
    // getMaxPhoneLenght.
    mMapMaxPhoneLength.put(1,15);
    mMapMaxPhoneLength.put(33,9);

    // Left empty, so getMinPhoneLenght returns its computed default for every code.
    mMapMinPhoneLength = new HashMap<Integer, Integer>();

  }

  /**
   * Linear scan; returns null for an unknown id or before the list has loaded.
   */
  public Country getCountryFromId(int pId) {
    for (Country country: mCountries) {
      if (pId == country.getId()) {
        return country;
      }
    }
    return null;
  }

  public void setAccountService(AccountService pAccountService, String accessToken) {
    mAccountService = pAccountService;
    if (mAccountService != null) {
      Timber.i("Retrieving countries...");
      getCountries(accessToken);
    } else {
      Timber.e("setAccountApi Error: AccountApi is null");
    }
  }

  private void getCountries(String accessToken) {
      mAccountService.getCountriesV2(accessToken)
              .subscribe(new Observer<BaseResponse<List<Country>>>() {
                    Disposable d;
                      @Override
                      public void onSubscribe(@NonNull Disposable d) {
                          this.d = d;
                      }

                      @Override
                      public void onNext(@NonNull BaseResponse<List<Country>> listBaseCountryResponse) {
                          // Each emission replaces the list, so countries from an earlier fetch
                          // never mix with new ones.
                          mCountries = new ArrayList<>();

                          if (listBaseCountryResponse.isSuccessful() && listBaseCountryResponse.getData() != null) {
                              List<Country> countries = listBaseCountryResponse.getData();
                              if (countries != null && countries.size() > 0) {
                                  // A null entry or null name compares equal to everything, so
                                  // only fully named entries are reliably ordered by name.
                                  countries.sort((o1, o2) -> {
                                      if (o1 != null && o2 != null && o1.getName() != null && o2.getName() != null) {
                                          return o1.getName().compareTo(o2.getName());
                                      }
                                      return 0;
                                  });

                                  // move the default country to the top of the list
                                  int cid = Integer.valueOf(mcontext.getString(mDefaultCountryId));
                                  // A resource value of 0 skips the move; otherwise the first
                                  // country with that id is moved to the front, e.g. sorted
                                  // Argentina, Brazil, Chile with Chile as default becomes Chile,
                                  // Argentina, Brazil.
                                  if (cid != 0) {
                                      for (Iterator<Country> it = countries.iterator(); it.hasNext(); ) {
                                          Country country = it.next();
                                          if (country.getId() == cid) {
                                              mCountries.add(country);
                                              it.remove();
                                              break;
                                          }
                                      }
                                  }
                                  mCountries.addAll(countries);
                              }

                              if (mCountries != null) {
                                  // Set even when a successful response held an empty list, in
                                  // which case callbacks receive an empty list.
                                  mCompleted = true;

                                  if (mCallbacks != null) {
                                      mCallbacks.onCountriesUpdated(mCountries);
                                  }
                              } else {
                                  Timber.e("CountryCallback Error: countries is null");
                                  if (mCallbacks != null) {
                                      mCallbacks.onCountriesFailed();
                                  }
                              }
                          } else {
                              Timber.e("CountryCallback Error: countries is null");
                              if (mCallbacks != null) {
                                  mCallbacks.onCountriesFailed();
                              }
                          }
                      }

                      @Override
                      public void onError(@NonNull Throwable e) {
                          // mCompleted stays false after an error, so the next
                          // setonCountriesUpdated call fetches again.
                          Timber.e("Unable to retrieve countries. %s", e != null && e.getMessage() != null ? e.getMessage() : "");
                          if (mCallbacks != null) {
                              mCallbacks.onCountriesFailed();
                          }
                      }

                      @Override
                      public void onComplete() {
                          // Releases the subscription saved in onSubscribe once the stream
                          // finishes.
                          d.dispose();
                      }
                  });
  }

  /**
   * Only one Callbacks is kept, so a new one replaces the previous; accessToken is used only when
   * a fetch is started here.
   */
  public void setonCountriesUpdated(Callbacks pCallbacks, String accessToken) {
    if (pCallbacks != null) {
      mCallbacks = pCallbacks;
      if (mCompleted) {
        pCallbacks.onCountriesUpdated(mCountries);
      } else if (mAccountService != null) {
        // fetch again if not complete
        Timber.i("Retrieving countries...");
        getCountries(accessToken);
      } else {
        Timber.e("setAccountApi Error: AccountApi is null");
      }
    } else {
      Timber.e("setonCountriesUpdated: callbacks is null");
    }
  }

  public int getCount() {
    return mCountries.size();
  }

  /**
   * For a code absent from the map, get returns null, the unboxing throws, and the catch keeps the
   * default of 15.
   */
  public int getMaxPhoneLenght(int pCountryCode) {
    Integer iCountryLen = 15; //default
    try {
      iCountryLen = mMapMaxPhoneLength.get(new Integer(pCountryCode)).intValue();
    } catch (Exception e) {
      Timber.e("Error in getMaxPhoneLenght: "+e);
    }

    return iCountryLen;
  }

  public int getMinPhoneLenght(int pCountryCode) {
    // The default is 11 minus the digits in the code, e.g. code 33 gives 9 and code 1 gives 10;
    // with the map empty, the lookup throws and this default is kept.
    Integer iCountryLen = 11-String.valueOf(pCountryCode).length(); //default
    try {
      iCountryLen = mMapMinPhoneLength.get(new Integer(pCountryCode)).intValue();
    } catch (Exception e) {
      Timber.e("Error in getMinPhoneLenght: "+e);
    }

    return iCountryLen;
  }

  /**
   * Inclusive check on the string's length, e.g. code 33 accepts exactly 9 characters and code 1
   * accepts 10 to 15; pGsmNumber must be non-null and is measured as given, non-digit characters
   * included.
   */
  public boolean IsGsmNumberLengthValid(int pCountryCode, String pGsmNumber) {
    Timber.i(">>IsGsmNumberLengthValid("+pCountryCode+","+pGsmNumber+")");

    boolean bResult = false;
    int iNumLen = pGsmNumber.length();
    int iMaxLen = getMaxPhoneLenght(pCountryCode);
    int iMinLen = getMinPhoneLenght(pCountryCode);

    Timber.i("Len="+iNumLen+", Min="+iMinLen+", Max"+iMaxLen);

    if ( (iNumLen >= iMinLen ) && (iNumLen <= iMaxLen)) {
      bResult = true;
    }

    Timber.i("<<IsGsmNumberLengthValid()="+bResult);
    return bResult;

  }

  /**
   * onCountriesFailed is called for unsuccessful responses, responses without data and stream
   * errors; onCountriesUpdated gets either a fresh or a cached list.
   */
  public interface Callbacks {

    void onCountriesUpdated(List<Country> pCountries);

    void onCountriesFailed();

  }
}
