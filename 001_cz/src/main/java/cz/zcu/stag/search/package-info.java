@NonNullApi
package cz.zcu.stag.search;

import org.springframework.lang.NonNullApi;
