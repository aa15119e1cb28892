/*
 * Owns one ApiConfiguration and gives it to each client it creates. setSecret and setEnvironment
 * change that object in place, so existing clients see the change; setConfig swaps the reference,
 * leaving earlier clients on the old object.
 */
package com.aspose.imaging.internal.subscriptionapi;

class ApiSession {

    private ApiConfiguration config;

    public ApiEnvironment getEnvironment() {
        return config.getEnvironment();
    }

    public void setSecret(String value) {
        config.setSecret(value);
    }

    public void setEnvironment(ApiEnvironment value) {
        config.setEnvironment(value);
    }


    public String getClientKey() {
        return config.getClientKey();
    }

    public ApiConfiguration getConfig() {
        return config;
    }

    public void setConfig(ApiConfiguration value) {
        config = value;
    }

    public ApiSession(ApiEnvironment environment, String apiSubscription, String secret) {
        config = new ApiConfiguration(environment, apiSubscription, secret);
    }

    public ViewSettings createClient() {
        return new ViewSettings(new ApiClient(config));
    }
}
