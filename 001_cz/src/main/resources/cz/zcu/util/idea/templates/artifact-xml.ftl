<#-- exploded web application of a module, deployed to the local Tomcat (artifacts/<module>_portal.xml): config, project, module -->
<#assign moduleDir = config.developmentDirPath + "/" + module.repository + "/" + module.relativePathInRepository>
<component name="ArtifactManager">
  <artifact type="exploded-war" name="${module.name}_portal">
    <output-path>${config.tomcatRootPath}/webapps/${module.webAppName}</output-path>
    <root id="root">
<#if module.webappDirName??>
      <element id="dir-copy" path="${moduleDir}/${module.webappDirName}" />
</#if>
      <element id="directory" name="WEB-INF">
        <element id="directory" name="classes">
<#list module.allDependencyCompile as dependency>
          <element id="module-output" name="${dependency.name}" />
</#list>
        </element>
        <element id="directory" name="lib">
<#list module.allDependencyCompile as dependency>
<#if dependency.hasSources>
          <element id="library" level="project" name="${dependency.name}_compile" />
</#if>
</#list>
        </element>
      </element>
    </root>
  </artifact>
</component>
