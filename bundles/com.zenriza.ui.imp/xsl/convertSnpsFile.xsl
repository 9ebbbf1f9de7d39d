<?xml version="1.0" encoding="UTF-8"?>
<!--
	Sunopsis model export of files to metadata under a file node: the model (SnpModel) becomes a
	directory node referring to the chosen node, its files (SnpTable) file datastores and their
	columns (SnpCol) columns. Ids are the import id prefix followed by MOD_<IMod>, TAB_<ITable>,
	COL_<ICol>.
	References name their element and its file by ids (md.parent.path is such a reference): the
	designer finds the file by its id, whatever the path before the '#'.
-->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:xs="http://www.w3.org/2001/XMLSchema" xmlns:md="http://www.torrimex.com/md"
		xmlns:imp="urn:com.zenriza.ui.imp" exclude-result-prefixes="xs imp">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:param name="import.id" select="''"/>
	<xsl:param name="md.parent.path" select="''"/>

	<xsl:key name="tables" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpTable']" use="imp:field(., 'IMod')"/>
	<xsl:key name="columns" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpCol']" use="imp:field(., 'ITable')"/>

	<!-- the value of a field of an object; "null" is no value -->
	<xsl:function name="imp:field" as="xs:string">
		<xsl:param name="object" as="element()"/>
		<xsl:param name="name" as="xs:string"/>
		<xsl:variable name="value" select="normalize-space($object/Field[@name = $name])"/>
		<xsl:sequence select="if ($value = 'null') then '' else $value"/>
	</xsl:function>

	<xsl:template match="/">
		<xsl:for-each select="(//Object[@class = 'com.sunopsis.dwg.dbobj.SnpModel'])[1]">
			<md:node id="{concat($import.id, 'MOD_', imp:field(., 'IMod'))}"
					name="{(imp:field(., 'LschemaName')[. != ''], imp:field(., 'ModName'))[1]}"
					defType="com.torrimex.file.directory" internalVersion="V200" ref="./#{$md.parent.path}">
				<xsl:for-each select="key('tables', imp:field(., 'IMod'))">
					<xsl:variable name="file" select="concat($import.id, 'TAB_', imp:field(., 'ITable'))"/>
					<node id="{$file}" name="{imp:field(., 'TableName')}" defType="com.torrimex.file.file" position="{position()}">
						<xsl:if test="imp:field(., 'ResName') != ''">
							<attribute id="{$file}.physicalName" defType="com.torrimex.file.file.physicalName" value="{imp:field(., 'ResName')}"/>
						</xsl:if>
						<attribute id="{$file}.type" defType="com.torrimex.file.file.type"
								value="{if (imp:field(., 'FileFormat') = 'F') then 'POSITIONAL' else 'DELIMITED'}"/>
						<xsl:if test="imp:field(., 'FileFirstRow') != ''">
							<attribute id="{$file}.headerSize" defType="com.torrimex.file.file.headerSize" value="{imp:field(., 'FileFirstRow')}"/>
						</xsl:if>
						<xsl:if test="imp:field(., 'FileSep') != ''">
							<attribute id="{$file}.hexaFieldSeparator" defType="com.torrimex.file.file.hexaFieldSeparator" value="{imp:field(., 'FileSep')}"/>
						</xsl:if>
						<xsl:for-each select="key('columns', imp:field(., 'ITable'))">
							<xsl:sort select="number(imp:field(., 'Pos'))"/>
							<xsl:variable name="column" select="concat($import.id, 'COL_', imp:field(., 'ICol'))"/>
							<node id="{$column}" name="{imp:field(., 'ColName')}" defType="com.torrimex.file.column" position="{position()}">
								<attribute id="{$column}.type" defType="com.torrimex.file.column.type" value="{imp:field(., 'SourceDt')}"/>
								<xsl:if test="imp:field(., 'FilePos') != ''">
									<attribute id="{$column}.startPosition" defType="com.torrimex.file.column.startPosition" value="{imp:field(., 'FilePos')}"/>
								</xsl:if>
								<xsl:if test="imp:field(., 'Longc') != ''">
									<attribute id="{$column}.size" defType="com.torrimex.file.column.size" value="{imp:field(., 'Longc')}"/>
								</xsl:if>
								<xsl:if test="imp:field(., 'Scalec') != ''">
									<attribute id="{$column}.scale" defType="com.torrimex.file.column.scale" value="{imp:field(., 'Scalec')}"/>
								</xsl:if>
							</node>
						</xsl:for-each>
					</node>
				</xsl:for-each>
			</md:node>
		</xsl:for-each>
	</xsl:template>
</xsl:stylesheet>
