#!/bin/bash
# Builds the web application (WAR) and starts it in an embedded Tomcat 9 on
# http://localhost:${PORT:-8080}/StagPortletsJSR168 (self-tests: /StagPortletsJSR168/TestServlet?action=selftest),
# with the H2 database server on localhost:${DB_PORT:-9092}; the schema and seed data are loaded when
# missing. catalina.base (settings in PORTAL-data/konfigurace, database files in h2/) is
# ${CATALINA_BASE:-webapp/target/catalina-base}. Stop with Ctrl+C.
set -e
cd "$(dirname "$0")"
if grep -q '<module>webapp</module>' ../pom.xml; then
	# the parts (stag-core) and the WAR in one build
	(cd .. && mvn -B -q -Dstyle.color=never -DskipTests -pl webapp -am install)
else
	# stag-core already installed (/work/jc/core-install.sh)
	mvn -B -q -Dstyle.color=never -DskipTests package
fi
exec java -Xmx1g -cp "target/test-classes:target/classes:$(cat target/container.classpath)" cz.zcu.webapp.WebAppLauncher \
	--base "${CATALINA_BASE:-target/catalina-base}" --war target/StagPortletsJSR168 --context /StagPortletsJSR168 \
	--port "${PORT:-8080}" --db-port "${DB_PORT:-9092}" --settings src/main/portal-data/konfigurace
