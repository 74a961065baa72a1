#!/bin/bash
# Builds the web application (WAR) and starts it in an embedded Tomcat 9 on
# http://localhost:${PORT:-8080}/StagPortletsJSR168 (self-tests: /StagPortletsJSR168/TestServlet?action=selftest),
# beside the portal Apache Pluto 2.0.3 on http://localhost:${PORT:-8080}/pluto/portal (log in as a seed user,
# see the README; one portal page for each portlet of WEB-INF/portlet.xml),
# with the H2 database server on localhost:${DB_PORT:-9092} and a mail sink on localhost:${MAIL_PORT:-2525}
# (the SMTP server of the settings; messages in catalina.base/mail); the schema and seed data are loaded when
# missing. catalina.base (settings in PORTAL-data/konfigurace, database files in h2/) is
# ${CATALINA_BASE:-webapp/target/catalina-base}. Stop with Ctrl+C.
set -e
cd "$(dirname "$0")"
# the parts (stag-core) and the WAR in one build
(cd .. && mvn -B -q -Dstyle.color=never -DskipTests -pl webapp -am install)
# the schema definitions shared by the three programs are read from the source tree (stag-core is
# only inside the WAR, not on this class path)
exec java -Xmx1g --add-opens java.base/java.lang=ALL-UNNAMED -Dstag.common.schema="$(cd .. && pwd)/001_cz/src/main/resources/db/stag-common-schema.sql" -cp "target/test-classes:target/classes:$(cat target/container.classpath)" cz.zcu.webapp.WebAppLauncher \
	--base "${CATALINA_BASE:-target/catalina-base}" --war target/StagPortletsJSR168 --context /StagPortletsJSR168 \
	--port "${PORT:-8080}" --db-port "${DB_PORT:-9092}" --settings src/main/portal-data/konfigurace --mail-port "${MAIL_PORT:-2525}" --pluto target/pluto
