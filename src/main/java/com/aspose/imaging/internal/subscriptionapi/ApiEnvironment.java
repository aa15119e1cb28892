/*
 * Names the deployment the purchase service client targets and maps it to the base URL requests
 * are built on. Three shared instances cover QA, STAGE and PRODUCTION; DEVELOPMENT has none and is
 * reached only through setEnvironment, which mutates whichever instance it is called on, shared
 * ones included.
 */
package com.aspose.imaging.internal.subscriptionapi;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;

public class ApiEnvironment {
    public static final ApiEnvironment QA = new ApiEnvironment(EnvironmentType.QA);
    public static final ApiEnvironment STAGE = new ApiEnvironment(EnvironmentType.STAGE);
    public static final ApiEnvironment PRODUCTION = new ApiEnvironment(EnvironmentType.PRODUCTION);

    private EnvironmentType environment;

    public EnvironmentType getEnvironment() {
        return environment;
    }

    public void setEnvironment(EnvironmentType environment) {
        this.environment = environment;
    }

    public String getBaseUrl() {
        String baseUrl = "";
        // STAGE and QA fall through to one base URL; a null environment makes the switch throw
        // NullPointerException, and a value with no case throws NotSupportedException.
        switch (this.environment) {
            case DEVELOPMENT:
                baseUrl = getLocalBaseUrl();
                break;
            case STAGE:
            case QA:
                baseUrl = "https://purchase-api-qa.store.example/v1.2";
                break;
            case PRODUCTION:
                baseUrl = "https://purchase-api.store.example/v1.2";
                break;
            default:
                throw new NotSupportedException("Unsupported environment.");
        }
        return baseUrl;
    }

    private ApiEnvironment(EnvironmentType environment) {
        this.environment = environment;
    }

    private static String getLocalBaseUrl() {
        return "http://purchase-api-local.store.example/v1.2";
    }
}
