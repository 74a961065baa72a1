/**
 * Makes parameters and return values in this package non-null by default.
 */
@NonNullApi
package cz.zcu.stag.search.convertors;

import org.springframework.lang.NonNullApi;
