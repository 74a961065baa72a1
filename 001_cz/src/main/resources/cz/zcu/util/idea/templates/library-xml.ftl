<#-- project library of a module's jars (libraries/<module>_<typ>.xml): config, module, typ = compile | provided -->
<component name="libraryTable">
  <library name="${module.name}_${typ}">
    <CLASSES>
      <root url="file://${config.libsLocalPath}/${module.name}/${typ}" />
    </CLASSES>
    <JAVADOC />
    <SOURCES>
      <root url="file://${config.libsLocalPath}/${module.name}/src" />
    </SOURCES>
    <jarDirectory url="file://${config.libsLocalPath}/${module.name}/${typ}" recursive="false" />
    <jarDirectory url="file://${config.libsLocalPath}/${module.name}/src" recursive="false" type="SOURCES" />
  </library>
</component>
