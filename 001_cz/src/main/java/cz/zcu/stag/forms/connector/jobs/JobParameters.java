package cz.zcu.stag.forms.connector.jobs;

import joptsimple.OptionSet;

/**
 * What a job gets from the command line: the database credentials and connection string, the
 * parsed options and the test flag.
 */
public class JobParameters {

    private final String username;

    private final String password;

    private final String connection;

    private final OptionSet options;

    private final boolean test;

    public JobParameters(String username, String password, String connection, OptionSet options, boolean test) {
        this.username = username;
        this.password = password;
        this.connection = connection;
        this.options = options;
        this.test = test;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getConnection() {
        return connection;
    }

    public OptionSet getOptions() {
        return options;
    }

    public boolean isTest() {
        return test;
    }
}
