<#-- jar of the shared classes, put into the lib folder of the local Tomcat (artifacts/ZCUCommonsShared.xml): config, project, module -->
<component name="ArtifactManager">
  <artifact type="jar" name="ZCUCommonsShared">
    <output-path>${config.tomcatRootPath}/lib</output-path>
    <root id="archive" name="${module.name}.jar">
      <element id="module-output" name="${module.name}" />
    </root>
  </artifact>
</component>
