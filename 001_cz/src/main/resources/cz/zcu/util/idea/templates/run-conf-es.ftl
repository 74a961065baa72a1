<#-- run configuration of a module (text put into workspace.xml): config, project, module; the main class is chosen in the IDE -->
    <configuration name="${module.name}" type="Application" factoryName="Application">
      <module name="${module.name}" />
      <option name="WORKING_DIRECTORY" value="${config.developmentDirPath}/${module.repository}" />
      <method v="2">
        <option name="Make" enabled="true" />
      </method>
    </configuration>
