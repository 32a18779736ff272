/*
 * Drives the registration screen: it validates form input, keeps the parsed birth date between
 * calls, and turns the view's submissions into requests on a RegisterRemoteSource it builds with
 * itself as listener. Results come back asynchronously through the RegisterListener methods, and
 * each of them does nothing once the view is null. attach starts the first profile and city loads.
 * validateForm must run before submitProfile reads the stored birth fields.
 */
package co.evdetia.khandevaneh.auth.register;

import android.content.Context;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.auth.InputValidator;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;

class RegisterPresenter extends BasePresenter implements RegisterListener {

    private RegisterView view;
    private RegisterContract dataSource;
    /**
     * Birth date parts are parsed by validateForm and read by submitProfile; each keeps its
     * earlier value when its input is empty.
     */
    private int birthDay;
    private int birthMonth;
    private int birthYear;

    RegisterPresenter(RegisterView view) {
        this.view = view;
        // The source gets this presenter as its listener, so every response lands in the callbacks
        // below.
        dataSource = new RegisterRemoteSource(this);
    }


    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            // When the phone number is not set, only the phone number is shown and no profile
            // request is made.
            if (!view.isPhoneNumberSet()) {
                view.showPhoneNumber(view.getPhoneNumber());
            } else {
                view.showLoading();
                view.hideLoading();
                dataSource.start();
            }
            // This runs in both branches and asks the server for cities matching an empty query.
            dataSource.submitPhoneNumber("");
        }
    }

    @Override
    public void detach() {
    }

    public boolean validateForm(Context context, String firstName,
                                String lastName, String nationalId,
                                String birthDay, String birthMonth, String birthYear,
                                String gender, String city,
                                boolean disability, String disabilityDetail) {
        boolean everythingValid = true;
        if (nationalId != null && !"".equals(nationalId)) {
            try {
                InputValidator.validateNationalId(nationalId);
            } catch (InputValidator.NationalIdException e) {
                view.showError(R.string.register_invalidId_error);
                everythingValid = false;
            }
        }
        // The month is parsed before the day because validateDay checks the day against
        // this.birthMonth.
        if (birthMonth != null && !"".equals(birthMonth)) {
            this.birthMonth = Profile.Month.getMonthByName(context, birthMonth);
        }
        if (birthDay != null && !"".equals(birthDay)) {
            try {
                this.birthDay = Integer.parseInt(InputValidator.validateDay(birthDay, this.birthMonth));
            } catch (InputValidator.DayException e) {
                view.showError(R.string.register_invalidDay_error);
                everythingValid = false;
            }
        }
        if (birthYear != null && !"".equals(birthYear)) {
            try {
                this.birthYear = Integer.parseInt(InputValidator.validateYear(birthYear));
            } catch (InputValidator.YearException e) {
                view.showError(R.string.register_invalidYear_error);
                everythingValid = false;
            }
        }
        // The && short-circuits: when an earlier field failed, the names are not checked and their
        // errors are not shown.
        return everythingValid && validateNames(context, firstName, lastName);
    }

    /**
     * Each name is checked independently, so each invalid one shows its own error; context is not
     * used.
     */
    public boolean validateNames(Context context, String firstName, String lastName) {
        boolean everythingValid = true;
        try {
            InputValidator.validateName(firstName);
        } catch (InputValidator.NameException e) {
            view.showError(R.string.register_invalidFirstName_error);
            everythingValid = false;
        }
        try {
            InputValidator.validateName(lastName);
        } catch (InputValidator.NameException e) {
            view.showError(R.string.register_invalidLastName_error);
            everythingValid = false;
        }
        return everythingValid;
    }


    public void submitRegister(Context context, String firstName, String lastName, String nationalId) {
        if (validateNames(context, firstName, lastName))
            dataSource.registerUser(firstName, lastName, nationalId);
    }

    public void submitProfile(Context context, Profile profile, String birthDay, String birthMonth, String birthYear) {
        // validateForm fills birthDay, birthMonth and birthYear, and the lines below depend on
        // them.
        if (view != null && validateForm(context,
                profile.firstName, profile.lastName, profile.nationalID,
                birthDay, birthMonth, birthYear,
                profile.gender, profile.city,
                profile.hasDisability, profile.disabilityDetails)) {

            profile.birthday = Profile.getBirthday(this.birthDay, this.birthMonth, this.birthYear);
            profile.phoneNumber = view.getPhoneNumber();
            profile.setBirthday(this.birthDay, this.birthMonth, this.birthYear);

            dataSource.submitProfile(profile);
        }
    }

    /**
     * Keeps entries whose city name contains the query, matched case-sensitively. For "name/rest"
     * entries only the part before the first slash is matched, so "Tehran/12" passes for "Teh" but
     * not for "12". An empty query keeps every entry, and the result is null when the view or the
     * data source is null.
     */
    public ArrayList<String> filterCities(ArrayList<String> citiesList, String query) {
        ArrayList<String> filteredCitiesList = new ArrayList<>();
        if (view != null && dataSource != null) {
            for (String rawCityData : citiesList) {
                if (rawCityData.contains("/")) {
                    String cityName = rawCityData.split("/")[0];
                    if (cityName.contains(query))
                        filteredCitiesList.add(rawCityData);
                } else {
                    if (rawCityData.contains(query))
                        filteredCitiesList.add(rawCityData);
                }
            }
        } else {
            filteredCitiesList = null;
        }
        return filteredCitiesList;
    }

    @Override
    public void onRewardClaimFailed() {
        if (view != null) {
            // Stores false under the "user has not registered" key before telling the view.
            PrefStore.getInstance().putValue("user has not registered", false);
            view.showNotRegistered();
        }
    }

    @Override
    public void onProfileReceived(Profile profile) {
        if (view != null) {
            view.showProfile(profile);
        }
    }

    @Override
    public void onRegisterSuccess() {
        if (view != null) {
            view.showRegisterSuccess();
        }
    }

    @Override
    public void onCitiesReceived(String[] cities) {
        // A null city array is dropped without notifying the view.
        if (view != null && cities != null) {
            view.showCities(cities);
        }
    }
}
