<?xml version="1.0" encoding="UTF-8"?>
<project version="4">
  <component name="ProjectRootManager" version="2" languageLevel="JDK_17" default="true" project-jdk-name="${config.openJdkIdeaName}" project-jdk-type="JavaSDK">
    <output url="file://${config.projectsOutPath}/${project.name}" />
  </component>
</project>
